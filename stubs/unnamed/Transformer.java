/*
 * Stand-in for the job that ML Kit's on-device translator queues before translating (not served
 * here), chosen by code: 23 downloads the translator's language models if needed.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class Transformer implements Callable<Void> {
    public final int code;
    public final LanguageTranslator translator;

    public Transformer(int code, LanguageTranslator translator) {
        this.code = code;
        this.translator = translator;
    }

    @Override
    public Void call() {
        if (code == 23) translator.downloadModelIfNeeded();
        return null;
    }
}
