// Stand-in for the transport runtime's client metrics builder.
package M5;

import java.util.List;

public final class w_2 {
    public String A;
    public Object B;
    public List C;
    public Object D;
}
