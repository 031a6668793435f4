package lz.terminal.ui.activity;

import com.lz.base.devconfig.SelectItem;

/**
 * Base of the key-driven option screens. sbUIOptions holds the selectable cells row by row, and
 * vIndex/hIndex is the selected cell. Keys 4 and 6 move the selection back and forward (from the
 * end of a row to the next row, skipping rows without cells), 2 steps the selected value up and 8
 * steps it down. Subclasses handle 16 and 32 after calling super.
 */
public abstract class SelectActivity extends SettingAcitivity {
    protected SelectItem[][] sbUIOptions;
    protected int vIndex = 0, hIndex = 0;

    @Override
    public void HandleKeyInMainThread(int keyNo) {
        // The subclass builds the grid once its rows are laid out.
        if (sbUIOptions == null) {
            return;
        }
        switch (keyNo) {
            case 2:
                // Up and down act on the selected cell only. The selection stays where it is.
                sbUIOptions[vIndex][hIndex].doUp();
                break;
            case 8:
                sbUIOptions[vIndex][hIndex].doDown();
                break;
            case 4:
            case 6:
                // Unselect before the move and select after it, so exactly one cell is marked.
                sbUIOptions[vIndex][hIndex].unselect();
                move(keyNo == 6 ? 1 : -1);
                sbUIOptions[vIndex][hIndex].select();
                break;
            default:
                break;
        }
    }

    /**
     * Moves one cell by step (1 or -1). At most one round over the rows, so a grid with no cells
     * cannot loop forever.
     */
    private void move(int step) {
        // Runs length + 1 times, enough to come back to the starting row once.
        for (int i = 0; i <= sbUIOptions.length; i++) {
            hIndex += step;
            SelectItem[] row = sbUIOptions[vIndex];
            if (row != null && hIndex >= 0 && hIndex < row.length) {
                return;
            }
            // Wraps in both directions: with 3 rows, stepping back from row 0 gives (0 - 1 + 3) %
            // 3 = 2.
            vIndex = (vIndex + step + sbUIOptions.length) % sbUIOptions.length;
            row = sbUIOptions[vIndex];
            // One before the first cell (forward) or one after the last (back).
            hIndex = step > 0 ? -1 : (row == null ? 0 : row.length);
        }
    }
}
