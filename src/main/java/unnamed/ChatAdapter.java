/*
 * Two lists in one adapter, told apart by the constructor: ActivityChat's messages (each with its
 * translation, a play and a share button; the message being spoken is marked) and
 * ActivityDownload's languages (each with its download state and a download or delete button).
 * The download list shows the activity's items: the languages whose name matches its search.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityChat;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityDownload;
import com.cyrerix.dictionary_english_arabic.models.AppLanguage;
import com.cyrerix.dictionary_english_arabic.models.ChatMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Its mode is set by which of chat and download is non-null, and each constructor sets exactly
 * one. Every method branches on chat or assumes the mode it serves.
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
    public final ActivityChat chat;
    public final ActivityDownload download;
    public final List<AppLanguage> languages;
    /** Codes of the downloaded languages, as LoadDownloadsTask last read them. */
    public final Set<String> downloaded = new HashSet<>();
    /**
     * The message being spoken, compared by identity. It is null when nothing is playing.
     */
    public ChatMessage playingItem;

    /**
     * Chat mode. download and languages stay null, so refresh and the language rows are not for
     * this mode.
     */
    public ChatAdapter(ActivityChat chat) {
        this.chat = chat;
        this.download = null;
        this.languages = null;
    }

    @SuppressWarnings("unchecked")
    public ChatAdapter(ActivityDownload download, List<AppLanguage> languages) {
        this.chat = null;
        this.download = download;
        this.languages = languages;
        download.items.addAll(languages);
    }

    /**
     * Redraws every row, since both the previously marked row and the newly marked one change.
     */
    public void setPlayingItem(ChatMessage message) {
        playingItem = message;
        notifyDataSetChanged();
    }

    /** The download list again, with the downloaded codes and the activity's search applied. */
    @SuppressWarnings("unchecked")
    public void refresh(Set<String> downloadedCodes) {
        // A null argument keeps the last downloaded codes, so a search-only refresh can pass null.
        if (downloadedCodes != null) {
            downloaded.clear();
            downloaded.addAll(downloadedCodes);
        }
        // An empty query matches every language, because contains("") is true. For example, a
        // query of "  Ar " becomes "ar" and matches "Arabic".
        String query = download.searchQuery.trim().toLowerCase(Locale.ROOT);
        List<AppLanguage> matches = new ArrayList<>();
        for (AppLanguage language : languages) {
            if (language.getDisplayName().toLowerCase(Locale.ROOT).contains(query)) matches.add(language);
        }
        // The swap is done under the list's own lock, so code reading it under that lock never
        // sees it half filled.
        synchronized (download.items) {
            download.items.clear();
            download.items.addAll(matches);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chat != null ? chat.messages.size() : download.items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows the mode. Holder then tells the two layouts apart by whether
        // R.id.originalText exists.
        int layout = chat != null ? R.layout.item_chat_message : R.layout.item_language_download;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (chat != null) bindMessage(holder, chat.messages.get(position));
        else bindLanguage(holder, (AppLanguage) download.items.get(position));
    }

    private void bindMessage(Holder holder, ChatMessage message) {
        holder.first.setText(message.getOriginalText());
        holder.second.setText(message.getTranslatedText());
        // The first speaker's messages stand at the start, the other's at the end.
        ((LinearLayout) holder.itemView).setGravity(message.isSender() ? Gravity.START : Gravity.END);
        // The playing mark overrides the two speakers' colours.
        holder.itemView.setBackgroundColor(message == playingItem ? Color.parseColor("#FFF59D")
                : message.isSender() ? Color.parseColor("#E3F2FD") : Color.parseColor("#E8F5E9"));
        // Tapping the playing message stops speech and clears the mark. Tapping another message
        // starts it and moves the mark. Without a speech engine, taps do nothing.
        holder.action.setOnClickListener(v -> {
            SpeechManager tts = chat.tts;
            if (tts == null) return;
            if (message == playingItem) {
                tts.stop();
                setPlayingItem(null);
                return;
            }
            play(message);
        });
        // Sharing is left to the activity, with the bound message.
        holder.share.setOnClickListener(v -> chat.shareMessage(message));
    }

    /** Reads a message's translation aloud and marks it as the one playing; chat.tts must be set. */
    public void play(ChatMessage message) {
        // The translation is in the other speaker's language.
        String language = message.getOriginalLanguageCode().equals(chat.sourceLanguage)
                ? chat.targetLanguage : chat.sourceLanguage;
        // The language is set before speak, so the text is read in the translation's language.
        chat.tts.setLanguage(language);
        chat.tts.speak(message.getTranslatedText());
        setPlayingItem(message);
    }

    private void bindLanguage(Holder holder, AppLanguage language) {
        String code = language.getLanguageCode();
        // A pending download takes precedence over downloaded: the row shows downloading with a
        // progress bar and hides its button.
        boolean pending = download.pendingDownloads.contains(code);
        boolean isDownloaded = downloaded.contains(code);
        holder.first.setText(language.getDisplayName());
        holder.second.setText(pending ? R.string.downloading : isDownloaded ? R.string.downloaded : R.string.not_downloaded);
        holder.progress.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.action.setVisibility(pending ? View.GONE : View.VISIBLE);
        holder.action.setImageResource(isDownloaded ? R.drawable.ic_delete : R.drawable.translator_ic_download);
        holder.action.setContentDescription(download.getString(isDownloaded ? R.string.delete : R.string.download));
        holder.action.setOnClickListener(v -> {
            // The state is checked again at tap time, since it may have changed after this row was
            // bound.
            if (download.pendingDownloads.contains(code)) return;
            if (downloaded.contains(code)) {
                // After deleting, LoadDownloadsTask runs in the background to read the downloaded
                // codes again.
                ModelManager.instance().delete(code);
                download.runInBackground(new LoadDownloadsTask(download, 0));
            } else {
                // The code is marked pending before the download starts. The row redraws as
                // downloading, and a second tap is ignored by the check above.
                download.pendingDownloads.add(code);
                notifyItemChanged(holder.getBindingAdapterPosition());
                download.startDownload(holder.getBindingAdapterPosition(), code);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView first, second;
        public final ImageView action, share;
        public final ProgressBar progress;

        public Holder(@NonNull View itemView) {
            super(itemView);
            TextView original = itemView.findViewById(R.id.originalText);
            // Chat rows leave progress null, and language rows leave share null.
            if (original != null) {
                first = original;
                second = itemView.findViewById(R.id.translatedText);
                action = itemView.findViewById(R.id.playButton);
                share = itemView.findViewById(R.id.shareButton);
                progress = null;
            } else {
                first = itemView.findViewById(R.id.tv_language_name);
                second = itemView.findViewById(R.id.tv_download_status);
                action = itemView.findViewById(R.id.btn_download_action);
                share = null;
                progress = itemView.findViewById(R.id.pb_download);
            }
        }
    }
}
