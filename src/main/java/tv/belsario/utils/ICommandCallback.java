/*
 * A generic callback for a result or an error; KeycodeSender uses it without a type argument.
 */
package tv.belsario.utils;

/** The outcome of an asynchronous command: a result or the error that stopped it. */
public interface ICommandCallback<T> {
    void onSuccess(T result);

    void onFailure(BelsarioError error);
}
