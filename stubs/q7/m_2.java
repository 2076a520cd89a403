// Stand-in for the billing plugin's billing result message.
package q7;

public final class m_2 {
    public Long a;
    public String b;
}
