/*
 * Acts on a text: built as (context, text) it copies the text, as (text, context) it shares it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyrerix.dictionary_english_arabic.R;

public final class TextActionListener implements View.OnClickListener {
    public final Context context;
    public final String text;
    public final boolean share;

    /**
     * Context first selects copy mode: share stays false, so a click copies the text.
     */
    public TextActionListener(Context context, String text) {
        this.context = context;
        this.text = text;
        this.share = false;
    }

    /**
     * Text first selects share mode; both constructors take the same two values, so only the
     * argument order decides the action.
     */
    public TextActionListener(String text, Context context) {
        this.context = context;
        this.text = text;
        this.share = true;
    }

    @Override
    public void onClick(View v) {
        if (share) {
            // The intent is wrapped in a chooser titled share_via, so the user picks the receiving
            // app on every click.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
        } else {
            // There is no empty-text check here: an empty text is still copied and the toast is
            // still shown.
            NetworkUtils.copyToClipboard(context, text);
            Toast.makeText(context, R.string.text_copied, Toast.LENGTH_SHORT).show();
        }
    }
}
