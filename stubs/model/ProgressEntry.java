// Stand-in for the work manager's progress row.
package model;

public record ProgressEntry(String workSpecId, work.WorkData progress) {
}
