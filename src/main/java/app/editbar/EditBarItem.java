package app.editbar;

/** An item of the UI library's edit bar (SkyEditLayout); DefaultEditBarItem is the plain one. */
public interface EditBarItem {
}
