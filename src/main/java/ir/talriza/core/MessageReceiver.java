/*
 * Receiving end of the message channel; the data arrives packed in an Intent.
 */
package ir.talriza.core;

import android.content.Intent;

/**
 * Receives the messages that a {@link MessageSender} sends to its id.
 */
public interface MessageReceiver {

    void onReceiveMessage(Intent intent);
}
