// Stand-in for the billing plugin's billing result and purchases message.
package q7;

import java.util.List;

public final class z_2 {
    public m_2 a;
    public List b;
}
