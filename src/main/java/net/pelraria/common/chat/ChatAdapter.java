/*
 * Feeds a RecyclerView with chat rows: a fixed header row at adapter position 0, then one row per
 * ChatMessage, so every message lookup uses position minus one. Callers append through the add
 * methods, which all go through addMessage, refresh the whole list and (where returned) give back
 * the new row's adapter position; setSentFailed expects that same number. Each message type maps
 * to a layout resource ID that doubles as the view type, and bindHolder fills the matching
 * binding, loads images with its own Picasso instance and wires throttled click handlers. Taps on
 * failed sends remove the message and hand it to the listener for resending, while other taps go
 * to the listener or open a video viewer.
 */
package net.pelraria.common.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.LruCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import net.pelraria.common.R;
import net.pelraria.common.binding.ChatHeaderItemBinding;
import net.pelraria.common.binding.ChatMeItemBinding;
import net.pelraria.common.binding.ChatTypingItemBinding;
import net.pelraria.common.binding.ChatYouItemBinding;
import net.pelraria.common.exception.FindBackPressureClickException;
import net.pelraria.common.listener.ChatActionListener;
import net.pelraria.common.model.ChatMessage;

import rx.android.schedulers.AndroidSchedulers;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

	/**
	 * Used for resources, image blurring, the fallback ImageView and starting the video viewer
	 * activity.
	 */
	private Context context;
	/**
	 * May be null; most handlers check it before calling.
	 */
	private ChatActionListener listener;

	/**
	 * Messages in display order; index i is shown at adapter position i + 1.
	 */
	private List<ChatMessage> messages = new ArrayList<>();

	/**
	 * Prints the AM/PM marker, then 12-hour hour and minutes, for example PM 03:07, in the default
	 * locale read when the class loads.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("a hh:mm", Locale.getDefault());
	/**
	 * Built per adapter with its own LruCache, sized from the context, as its memory cache.
	 */
	private final Picasso picasso;
	/**
	 * Set when a Typing row is bound and its animation started; addMessage reads it to drop the
	 * typing row when a reply arrives.
	 */
	private boolean typingShown = false;

	public ChatAdapter(Context context, ChatActionListener listener) {
		super();

		this.context = context;
		this.listener = listener;

		messages = new ArrayList<>();

		Picasso.Builder builder = new Picasso.Builder(context);
		builder.memoryCache(new LruCache(context));
		picasso = builder.build();

		// IDs come from getItemId, with the header fixed at 0.
		setHasStableIds(true);
	}

	/**
	 * Takes an adapter position as returned by addMessage, not a list index. Position 0 (the
	 * header) is ignored and positions past the last message return early; e.g. with 3 messages,
	 * position 3 marks messages.get(2) and position 4 does nothing.
	 */
	public void setSentFailed(int position, boolean fail) {
		if (messages == null)
			return;
		if (messages.size() < position)
			return;

		if (position > 0) {
			messages.get(position - 1).isSentFailed = fail;
			notifyDataSetChanged();
		}
	}

	public int addUriMessage(ChatMessage.MessageType messageType, Uri uri) {
		ChatMessage message = new ChatMessage(messageType, null, uri, false);
		return addMessage(message);
	}

	public int addContentMessage(ChatMessage.MessageType messageType, String content) {
		// Null content is refused with -1, which is never a valid adapter position.
		if (content == null)
			return -1;

		ChatMessage message = new ChatMessage(messageType, content, null, false);
		return addMessage(message);
	}

	public int addThumbMessage(ChatMessage.MessageType messageType, String content, String thumb) {
		if (content == null)
			return -1;

		ChatMessage message = new ChatMessage(messageType, content, null, false);
		// For received videos, loadThumb loads this value as the thumbnail URL.
		message.thumbnail = thumb;

		return addMessage(message);
	}

	/**
	 * Returns the new row's adapter position, which addYouText discards.
	 */
	public int addMeText(String content, boolean failed) {
		return addMessage(new ChatMessage(ChatMessage.MessageType.MeText, content, failed));
	}

	public void addYouText(String content) {
		addMessage(new ChatMessage(ChatMessage.MessageType.YouText, content, false));
	}

	/**
	 * End rows are skipped by bindHolder, but isYouMessage counts them, so adding one clears a
	 * shown typing row.
	 */
	public void addEnd() {
		addMessage(new ChatMessage(ChatMessage.MessageType.End, null, null, null, null, false));
	}

	/**
	 * The flag resets even when the list is empty. Only the first Typing message is removed; i
	 * counts the entries before it, so it is that message's list index.
	 */
	public void removeTyping() {
		typingShown = false;
		if (messages.size() == 0)
			return;

		int i = 0;
		boolean isTyping = false;
		for (ChatMessage message : messages) {
			if (message.messageType == ChatMessage.MessageType.Typing) {
				isTyping = true;
				break;
			}

			i++;
		}

		if (isTyping) {
			messages.remove(i);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the new list size, which equals the new message's adapter position because the
	 * header holds position 0; e.g. adding to an empty list returns 1.
	 */
	public int addMessage(ChatMessage message) {
		// A reply from the other side or an End marker removes the shown typing row first, so the
		// reply is not appended after it.
		if (typingShown && isYouMessage(message)) {
			removeTyping();
		}

		messages.add(message);
		// Notifies a full change instead of a single insert, since removeTyping may also have
		// shifted rows.
		notifyDataSetChanged();
		return messages.size();
	}

	private boolean isYouMessage(ChatMessage message) {
		return message.messageType == ChatMessage.MessageType.YouText
			|| message.messageType == ChatMessage.MessageType.YouImage
			|| message.messageType == ChatMessage.MessageType.YouVideo
			|| message.messageType == ChatMessage.MessageType.YouVoice
			|| message.messageType == ChatMessage.MessageType.End;
	}

	@Override
	public long getItemId(int position) {
		if (position == 0)
			return 0;

		return messages.get(position -1).hashCode();
	}

	@Override
	public int getItemCount() {
		// One extra row for the header.
		return messages.size() + 1;
	}

	@Override
	public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is already a layout resource ID from getItemViewType, so createHolder inflates
		// it directly.
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(ChatViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	public class ChatViewHolder extends RecyclerView.ViewHolder {
		private ViewDataBinding binding;

		public ChatViewHolder(View itemView) {
			super(itemView);

			// Yields the generated binding for whichever layout was inflated; bindHolder casts it
			// to the concrete binding class.
			binding = DataBindingUtil.bind(itemView);
		}
	}

	public ChatViewHolder createHolder(ViewGroup parent, int viewType) {
		LayoutInflater li = LayoutInflater.from(parent.getContext());
		return new ChatViewHolder(li.inflate(viewType, parent, false));
	}

	public void bindHolder(ChatViewHolder holder, int position) {
		if (position == 0) {
			// Only the header reads the device configuration, to show its warning by country.
			Configuration config = context.getResources().getConfiguration();
			Locale locale = config.locale;
			((ChatHeaderItemBinding) holder.binding).warnChat.setVisibility(locale.getCountry().equalsIgnoreCase("KR") ? View.VISIBLE : View.GONE);
			return; // 국가가 한국이면 경고 문구 보이게
		}

		final ChatMessage message = messages.get(position - 1);
		// End rows have nothing to fill.
		if (message.messageType == ChatMessage.MessageType.End)
			return;

		// The animation starts only while typingShown is false; a bind of the typing row after
		// that falls through to the switch, which has no Typing case.
		if (message.messageType == ChatMessage.MessageType.Typing && !typingShown) {
			((ChatTypingItemBinding) holder.binding).animationView.show();
			typingShown = true;
			return;
		}

		// Media-specific views and clicks are wired before the row-level text, time and visibility
		// binding below; text rows match no case.
		switch (message.messageType) {
			case MeImage:
			case YouImage:
				bindMediaClick(message, holder.binding, position);
				break;
			case MeVideo:
			case YouVideo:
				loadThumb(message, holder.binding);
				bindVideoClick(message, holder.binding, position);
				break;
			case MeVoice:
			case YouVoice:
				bindVoiceClick(message, holder.binding, position);
				break;
		}

		if (holder.binding instanceof ChatMeItemBinding) {
			ChatMeItemBinding meBinding = (ChatMeItemBinding) holder.binding;
			meBinding.iconSentFail.setVisibility(message.isSentFailed ? View.VISIBLE : View.INVISIBLE);

			// throttleFirst lets the first tap through and drops taps in the next 500 ms, so a
			// quick double tap yields one resend request.
			RxView.clicks(meBinding.getRoot())
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(v -> retryFailed(message, position, v),
					throwable -> logResendError(throwable));
			bindMeRow(meBinding, message);
		} else if (holder.binding instanceof ChatYouItemBinding) {
			ChatYouItemBinding youBinding = (ChatYouItemBinding) holder.binding;
			bindYouRow(youBinding, message);

			// Any long press on an incoming row is observed, but onTextAction only forwards text
			// messages.
			RxView.longClicks(youBinding.rootLayout)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(v -> onTextAction(message, v),
					throwable -> logLongClickError(throwable));
		}
	}

	/**
	 * position was captured at bind time, so the list index is position - 1. The message leaves
	 * the list before the listener is asked to resend it.
	 */
	private void retryFailed(ChatMessage message, int position, Void v) {
		if (!message.isSentFailed || listener == null)
			return;

		messages.remove(position - 1);
		notifyDataSetChanged();
		listener.onResendRequested(message);
	}

	/**
	 * Click-stream errors are reported to Crashlytics, wrapped in FindBackPressureClickException.
	 */
	static void logResendError(Throwable throwable) {
		Crashlytics.logException(new FindBackPressureClickException(throwable));
	}

	private void onTextAction(ChatMessage message, Void v) {
		if (listener != null && message.messageType == ChatMessage.MessageType.YouText) {
			listener.onTextLongClicked(message);
		}
	}

	static void logLongClickError(Throwable throwable) {
		Crashlytics.logException(new FindBackPressureClickException(throwable));
	}

	private void bindMeRow(ChatMeItemBinding binding, ChatMessage message) {
		binding.time.setText(timeFormat.format(message.createdAt));

		// An image row's visibility is set by bindMediaClick.
		if (message.messageType != ChatMessage.MessageType.MeImage) binding.image.setVisibility(View.GONE);
		// The text view is also hidden when content is empty, so a text row with no content shows
		// only its wrapper.
		binding.textWrapper.setVisibility(message.messageType == ChatMessage.MessageType.MeText ? View.VISIBLE : View.GONE);
		binding.text.setText(message.content);
		binding.text.setVisibility(TextUtils.isEmpty(message.content) ? View.GONE : View.VISIBLE);

		binding.voiceWrapper.setVisibility(message.messageType == ChatMessage.MessageType.MeVoice ? View.VISIBLE : View.GONE);

		binding.videoWrapper.setVisibility(message.messageType == ChatMessage.MessageType.MeVideo ? View.VISIBLE : View.GONE);
	}

	private void bindYouRow(ChatYouItemBinding binding, ChatMessage message) {
		binding.timeView.setText(timeFormat.format(message.createdAt));

		// Mirrors bindMeRow for incoming rows, with their own view names.
		if (message.messageType != ChatMessage.MessageType.YouImage) binding.imageView.setVisibility(View.GONE);
		binding.textWrapper.setVisibility(message.messageType == ChatMessage.MessageType.YouText ? View.VISIBLE : View.GONE);
		binding.textView.setText(message.content);
		binding.textView.setVisibility(TextUtils.isEmpty(message.content) ? View.GONE : View.VISIBLE);

		binding.voiceWrapper.setVisibility(message.messageType == ChatMessage.MessageType.YouVoice ? View.VISIBLE : View.GONE);

		binding.videoWrapper.setVisibility(message.messageType == ChatMessage.MessageType.YouVideo ? View.VISIBLE : View.GONE);
	}

	/**
	 * Any binding that is not a Me row is treated as a You row.
	 */
	private void loadThumb(ChatMessage message, ViewDataBinding binding) {
		ImageView thumbView;
		if (binding instanceof ChatMeItemBinding) {
			thumbView = ((ChatMeItemBinding) binding).thumbnail;
		} else {
			thumbView = ((ChatYouItemBinding) binding).thumbnailView;
		}

		// Own videos read a local thumbnail file through a file: URL built from getThumbPath;
		// received videos use the thumbnail URL set by addThumbMessage.
		if (message.messageType == ChatMessage.MessageType.MeVideo) {
			loadUrl("file:" + message.getThumbPath(), thumbView, false);
		} else if (message.messageType == ChatMessage.MessageType.YouVideo) {
			loadUrl(message.thumbnail, thumbView, false);
		}
	}

	private void bindVideoClick(ChatMessage message, ViewDataBinding binding, int position) {
		View view;
		if (binding instanceof ChatMeItemBinding) {
			view = ((ChatMeItemBinding) binding).videoWrapper;
		} else {
			view = ((ChatYouItemBinding) binding).videoWrapper;
		}

		RxView.clicks(view)
			.throttleFirst(500, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(v -> onVideoAction(message, position, v),
				throwable -> logVideoError(throwable));
	}

	private void onVideoAction(ChatMessage message, int position, Void v) {
		if (message.isSentFailed) {
			messages.remove(position - 1);
			notifyDataSetChanged();
			listener.onResendRequested(message);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(message.contentUrl), "video/*");
			context.startActivity(intent);
		}
	}

	static void logVideoError(Throwable throwable) {
		Crashlytics.logException(new FindBackPressureClickException(throwable));
	}

	private void bindVoiceClick(ChatMessage message, ViewDataBinding binding, int position) {
		View view;
		if (binding instanceof ChatMeItemBinding) {
			view = ((ChatMeItemBinding) binding).voiceWrapper;
		} else {
			view = ((ChatYouItemBinding) binding).voiceWrapper;
		}

		RxView.clicks(view)
			.throttleFirst(500, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(v -> onVoiceAction(message, position, v),
				throwable -> logVoiceError(throwable));
	}

	/**
	 * A failed send is removed and resent; otherwise the listener receives the content URL to
	 * play.
	 */
	private void onVoiceAction(ChatMessage message, int position, Void v) {
		if (message.isSentFailed) {
			messages.remove(position - 1);
			notifyDataSetChanged();
			listener.onResendRequested(message);
		} else if (listener != null) {
			listener.onVoiceClicked(message.contentUrl);
		}
	}

	static void logVoiceError(Throwable throwable) {
		Crashlytics.logException(new FindBackPressureClickException(throwable));
	}

	/**
	 * Any binding other than Me or You rows gets a detached ImageView, so the calls below show
	 * nothing.
	 */
	private void bindMediaClick(ChatMessage message, ViewDataBinding binding, int position) {
		ImageView imageView;
		if (binding instanceof ChatMeItemBinding) {
			imageView = ((ChatMeItemBinding) binding).image;
		} else if (binding instanceof ChatYouItemBinding) {
			imageView = ((ChatYouItemBinding) binding).imageView;
		} else {
			imageView = new ImageView(context);
		}

		// With neither a local Uri nor a URL there is nothing to show; bindMeRow and bindYouRow
		// leave image-row visibility to this method.
		if (message.imageUri == null && TextUtils.isEmpty(message.contentUrl)) {
			imageView.setVisibility(View.GONE);
			return;
		}


		// A local Uri wins over a URL, and only that path checks isSentFailed on tap; URL images
		// just report their URL.
		if (message.imageUri != null) {
			loadUri(message.imageUri, imageView);
			// setOnClickListener replaces the previous listener, so a recycled view keeps one
			// handler.
			imageView.setOnClickListener(view -> onImageClicked(message, position, view));
		} else {
			loadUrl(message.contentUrl, imageView, true);
			imageView.setOnClickListener(view -> onImageUrlClicked(message, view));
		}
		// Needed because a recycled view may have been hidden by an earlier bind.
		imageView.setVisibility(View.VISIBLE);
	}

	private void onImageClicked(ChatMessage message, int position, View view) {
		if (message.isSentFailed) {
			messages.remove(position - 1);
			notifyDataSetChanged();
			listener.onResendRequested(message);
		} else if (listener != null) {
			listener.onImageUriClicked(message.imageUri);
		}
	}

	private void onImageUrlClicked(ChatMessage message, View view) {
		if (listener != null)
			listener.onImageUrlClicked(message.contentUrl);
	}

	/**
	 * fit() scales to the view's measured size and centerCrop fills it, cropping the overflow,
	 * before the blur is applied.
	 */
	private void loadUri(Uri uri, ImageView imageView) {
		try {
			picasso.load(uri)
				.fit()
				.centerCrop()
				.transform(new BlurTransformation(context))
				.into(imageView);
		} catch (Exception e) {
			// 로드 실패는 무시
		}
	}

	/**
	 * Same resize, crop and blur as loadUri, for a URL or file: path; a load that fails later
	 * reaches onError and shows the broken-image drawable.
	 */
	private void loadUrl(String url, ImageView imageView, boolean broken) {
		try {
			picasso.load(url)
				.fit()
				.centerCrop()
				.transform(new BlurTransformation(context))
				.into(imageView, new Callback() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onError() {
						imageView.setImageResource(R.drawable.ic_broken_image_gray);
					}
				});
		} catch (Exception e) {
			// A load that cannot start shows the broken-image icon too.
			imageView.setImageResource(R.drawable.ic_broken_image_gray);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Layout IDs serve as view types; e.g. MeImage and MeText share chat_me_item, and
		// bindMeRow makes the per-type difference through visibility.
		int layoutResId;
		if (position == 0) {
			layoutResId = R.layout.chat_header_item;
			return layoutResId;
		}

		ChatMessage message = messages.get(position - 1);
		switch (message.messageType) {
			case MeImage:
			case MeVoice:
			case MeVideo:
			case MeText:
				layoutResId = R.layout.chat_me_item;
				break;

			case YouImage:
			case YouVoice:
			case YouVideo:
			case YouText:
				layoutResId = R.layout.chat_you_item;
				break;

			case End:
				layoutResId = R.layout.chat_end_item;
				break;

			case Typing:
				layoutResId = R.layout.chat_typing_item;
				break;

			default:
				layoutResId = -1;
				break;
		}

		return layoutResId;
	}
}
