// Stand-in for the billing plugin's billing result and string message.
package q7;

public final class j {
    public m_2 a;
    public String b;
}
