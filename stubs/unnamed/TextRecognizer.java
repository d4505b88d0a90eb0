/*
 * Stand-in for ML Kit's text recognizer (ML Kit is not served here). It hands each image on to
 * Debian's tesseract (`tesseract <image> stdout -l eng`, package tesseract-ocr with
 * tesseract-ocr-eng) on its own worker thread and completes a Play services Task with the text
 * read; an image with no text gives an empty text, a failed run fails the task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TextRecognizer implements Closeable {
    private final TextRecognizerOptions options;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    TextRecognizer(TextRecognizerOptions options) {
        this.options = options;
    }

    /** Reads the text of image in the background. */
    public Task<RecognizedText> process(InputImage image) {
        TaskCompletionSource<RecognizedText> source = new TaskCompletionSource<>();
        worker.execute(() -> {
            try {
                source.setResult(new RecognizedText(read(image)));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private String read(InputImage image) throws IOException, InterruptedException {
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), image.data);
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", options.language)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("tesseract could not read the image");
            return text.trim();
        } finally {
            file.delete();
        }
    }

    @Override
    public void close() {
        worker.shutdownNow();
    }
}
