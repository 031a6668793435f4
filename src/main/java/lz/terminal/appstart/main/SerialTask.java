/*
 * Startup task whose run initialises the serial module through SerialBusiness with the stored
 * context.
 */
package lz.terminal.appstart.main;

import android.content.Context;

import com.alibaba.android.alpha.Task;
import com.zallario.serialmodule.business.SerialBusiness;

public class SerialTask extends Task {

    private Context context;

    public SerialTask(String title) {
        super(title);
    }

    public SerialTask(String title, int priority) {
        super(title, priority);
    }

    public SerialTask(String title, boolean isAsync) {
        super(title, isAsync);
    }

    /**
     * Only this constructor sets the context; the other three leave it null for
     * SerialBusiness.init.
     */
    public SerialTask(String title, boolean isAsync, Context context) {
        super(title, isAsync);
        this.context = context;
    }

    @Override
    public void run() {
        SerialBusiness.getInstance().init(context);
    }
}
