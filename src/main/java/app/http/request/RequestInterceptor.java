/*
 * Hook that HttpManager calls on each builder before submitting it, in list order.
 */
package app.http.request;

public interface RequestInterceptor {

    void intercept(RequestBuilder builder);
}
