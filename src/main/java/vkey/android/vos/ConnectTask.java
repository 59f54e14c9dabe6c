/*
 * Runs one RestClient request on a worker thread, then passes the finished client to its listener.
 */
package vkey.android.vos;

public class ConnectTask implements Runnable {
    public final RestClient client;

    public ConnectTask(RestClient task) {
        this.client = task;
    }

    @Override
    public void run() {
        this.client.performRequest(null);
        RestClient.notifyFinished(this.client);
    }
}
