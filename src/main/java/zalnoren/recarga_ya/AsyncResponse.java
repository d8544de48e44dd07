/*
 * Callback receiving each reply text together with the caller's tag.
 */
package zalnoren.recarga_ya;

public interface AsyncResponse {
    void processFinish(String output,String function);
}
