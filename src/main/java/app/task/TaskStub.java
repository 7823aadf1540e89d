/*
 * An empty class that declares no fields or methods.
 */
package app.task;

public class TaskStub {

}
