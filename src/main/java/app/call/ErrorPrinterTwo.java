/*
 * Shared RxJava error consumer that prints the stack trace of each Throwable it receives;
 * subscribers use the single INSTANCE.
 */
package app.call;

public final class ErrorPrinterTwo<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorPrinterTwo INSTANCE;

    static {
        final ErrorPrinterTwo localErrorPrinterTwo = new ErrorPrinterTwo();
        INSTANCE = localErrorPrinterTwo;
    }

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
