// Stand-in for com.polyak.iconswitch.IconSwitch (the IconSwitch widget library, not served by a
// registry): a two-position switch. A tap moves it to the other side and tells the listener;
// setChecked only moves it. It shows which side is on with a filled and an empty dot.
package com.polyak.iconswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class IconSwitch extends TextView {

    public enum Checked { LEFT, RIGHT }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    private Checked checked = Checked.LEFT;
    private CheckedChangeListener listener;

    public IconSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            setChecked(checked == Checked.LEFT ? Checked.RIGHT : Checked.LEFT);
            if (listener != null) listener.onCheckChanged(checked);
        });
        setChecked(Checked.LEFT);
    }

    public Checked getChecked() {
        return checked;
    }

    public void setChecked(Checked checked) {
        this.checked = checked;
        setText(checked == Checked.LEFT ? "\u25CF \u25CB" : "\u25CB \u25CF");
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }
}
