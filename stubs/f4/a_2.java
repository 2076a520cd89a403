// Stand-in for the billing plugin's converters to its messages.
package f4;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static q7.m_2 d(w2.d_2 result) {
        q7.m_2 message = new q7.m_2();
        message.a = (long) result.a;
        message.b = result.b;
        return message;
    }

    public static List f(List purchases) {
        if (purchases == null) {
            return null;
        }
        List<q7.w_2> messages = new ArrayList<>();
        for (Object item : purchases) {
            PurchaseHistoryRecord purchase = (PurchaseHistoryRecord) item;
            // Fills only three message fields, while the billing plugin's converter copies every
            // field of the history record.
            q7.w_2 message = new q7.w_2();
            message.d = purchase.a;
            message.e = purchase.c.optString("purchaseToken");
            message.f = purchase.b;
            messages.add(message);
        }
        return messages;
    }
}
