/*
 * Listens for incoming SMS broadcasts. It decodes each PDU in the "pdus" extra, and when the
 * sender matches the PHONE_RECIBE resource, it only writes the message body to the verbose log.
 */
package zalnoren.recarga_ya;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class RecepcionSMS extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Object[] objSMS = (Object[]) extras.get("pdus");
            for (int i = 0; i < objSMS.length; i++) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) objSMS[i]);
                String strNumSender = smsMessage.getOriginatingAddress();
                String strMsgBody = smsMessage.getMessageBody().toString();
                String PHONE_RECIBE =context.getResources().getString(R.string.PHONE_RECIBE);
                // Matches the sender whether or not it includes the resource number's first
                // character.
                if (strNumSender.contains(PHONE_RECIBE) || strNumSender.contains(PHONE_RECIBE.substring(1))) {
                    Log.v("OTRO_2->",strMsgBody);
                }
            }
        }

    }
}
