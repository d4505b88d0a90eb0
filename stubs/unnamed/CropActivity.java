/*
 * Stand-in for the image-crop library's screen (not served here): shows the picked image under a
 * title bar; its crop button writes the whole image to the request's destination file and returns
 * RESULT_OK with that Uri, while back returns RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropActivity extends Activity {
    public Button cropButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(UCrop.SOURCE);
        Uri output = request.getParcelableExtra(UCrop.OUTPUT);

        TextView title = new TextView(this);
        title.setText(request.getStringExtra(UCrop.Options.TITLE));
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 32);
        title.setBackgroundColor(request.getIntExtra(UCrop.Options.BAR_COLOR, Color.WHITE));
        title.setTextColor(request.getIntExtra(UCrop.Options.BAR_TEXT_COLOR, Color.BLACK));

        ImageView image = new ImageView(this);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }

        cropButton = new Button(this);
        cropButton.setText(android.R.string.ok);
        cropButton.setBackgroundColor(request.getIntExtra(UCrop.Options.CONTROLS_COLOR, Color.GRAY));
        cropButton.setOnClickListener(v -> {
            try (InputStream in = getContentResolver().openInputStream(source);
                 OutputStream out = new FileOutputStream(output.getPath())) {
                byte[] buffer = new byte[8192];
                // Copies the source's encoded bytes unchanged. The crop-library screen this stands
                // in for writes a newly compressed image of the region the user chose.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                setResult(RESULT_OK, new Intent().putExtra(UCrop.OUTPUT, output));
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
            }
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(cropButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }
}
