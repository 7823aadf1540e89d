/*
 * Shared error handler for streams that prints the stack trace of any failure to standard error.
 */
package app.phone.bind;

import io.reactivex.functions.Consumer;

public final class ErrorPrintConsumer<T> implements Consumer<Throwable>{
    public static final ErrorPrintConsumer instance = new ErrorPrintConsumer();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
