package app.call;

public final class ErrorPrinter<T> implements h.b.f.g_2<Throwable> {
    public static final ErrorPrinter INSTANCE;

    static {
        final ErrorPrinter localErrorPrinter = new ErrorPrinter();
        INSTANCE = localErrorPrinter;
    }

    @Override
    public final void accept(Throwable it) {
        // Only prints the stack trace; the error is neither rethrown nor shown.
        it.printStackTrace();
    }
}
