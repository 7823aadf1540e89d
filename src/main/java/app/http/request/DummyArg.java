package app.http.request;

//辅助构造的类
public class DummyArg {
}
