// Stand-in for the work manager's work spec: its state (2 is RUNNING).
package model;

public final class SpecEntry {
    public int state;
}
