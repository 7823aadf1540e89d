/*
 * Shared RxJava error consumer that prints each received Throwable's stack trace; pass the single
 * INSTANCE rather than creating new ones.
 */
package app.call;

public final class ErrorPrinter<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorPrinter INSTANCE;

    static {
        final ErrorPrinter localErrorPrinter = new ErrorPrinter();
        INSTANCE = localErrorPrinter;
    }

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
