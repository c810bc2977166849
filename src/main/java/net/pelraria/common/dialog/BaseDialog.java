/*
 * Builds styled alert dialogs. Builder gathers a title, message, icon, custom view, two optional
 * buttons and flags. create() inflates one fixed layout into an AppCompatDialog and hides each
 * section that has nothing to show. Button clicks go through NegativeClickListener and
 * PositiveClickListener back into the same Builder, so its fields are read again at click time.
 * Scroll changes reach the static updateScrollIndicators through ScrollIndicatorListener.
 */
package net.pelraria.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import net.pelraria.common.R;

import butterknife.ButterKnife;

public class BaseDialog {

    /**
     * Pairs a button label with its click listener; the listener may be null, and the click
     * handlers check for that before calling it.
     */
    private static class ButtonInfo {
        final CharSequence text;
        final DialogInterface.OnClickListener listener;

        public ButtonInfo(CharSequence text, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence message;
        private CharSequence subMessage;
        private Drawable icon;
        /**
         * Passed to Dialog.setCancelable in create(), so with the default true the dialog can be
         * cancelled with the back key.
         */
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private ButtonInfo positiveButton;
        private ButtonInfo negativeButton;
        private Context context;
        private boolean dismissOnTouchOutside = false;
        private View customView;
        /**
         * Read on every button click rather than in create(), so a change after create() still
         * affects an existing dialog; when false, the button listener has to dismiss the dialog
         * itself.
         */
        private boolean dismissOnButtonClick = true;

        public Builder(Context context) {
            this.context = context;
        }

        @CheckResult
        public Builder setTitle(@StringRes int title) {
            // The resource overloads resolve text through context.getText at call time, so the
            // stored CharSequence keeps any styling from the resource.
            return setTitle(context.getText(title));
        }

        @CheckResult
        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        @CheckResult
        public Builder setMessage(@StringRes int message) {
            return setMessage(context.getText(message));
        }

        @CheckResult
        public Builder setMessage(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        @CheckResult
        public Builder setIcon(@DrawableRes int icon) {
            return setIcon(context.getResources().getDrawable(icon));
        }

        @CheckResult
        public Builder setIcon(@Nullable Drawable icon) {
            this.icon = icon;
            return this;
        }

        /**
         * The view is added to the dialog's custom frame in create(); a view can have only one
         * parent, so a second create() with the same view fails when it is added again.
         */
        @CheckResult
        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        @CheckResult
        public Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(text), listener);
        }

        @CheckResult
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // A later call replaces the earlier button. The new label reaches a view only on the
            // next create(), but an existing dialog picks up the new listener because the click
            // handler reads this field.
            positiveButton = new ButtonInfo(text, listener);
            return this;
        }

        @CheckResult
        public Builder setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(text), listener);
        }

        @CheckResult
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeButton = new ButtonInfo(text, listener);
            return this;
        }

        @CheckResult
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @CheckResult
        public Builder setDismissOnButtonClick(boolean dismissOnButtonClick) {
            this.dismissOnButtonClick = dismissOnButtonClick;
            return this;
        }

        /**
         * Each call builds a new dialog from the current Builder state; views are looked up by id,
         * so the base_dialog layout must contain every id used below.
         */
        public Dialog create() {
            final AppCompatDialog dialog = new
                    AppCompatDialog(context,
                    R.style.AppTheme_Dialog_Alert);
            dialog.setContentView(R.layout.base_dialog);
            dialog.setCancelable(this.cancelable);
            dialog.setOnCancelListener(cancelListener);
            dialog.setOnDismissListener(this.dismissListener);

            // title
            TextView titleTextView = ButterKnife.findById(dialog, android.R.id.title);
            // The title counts only when non-null and non-empty; hasTitle also decides later
            // whether the upper scroll indicator may appear.
            boolean hasTitle = !TextUtils.isEmpty(this.title);
            if (!hasTitle) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(this.title);
            }

            // subMessage
            TextView subMessageTextView = ButterKnife.findById(dialog, R.id.sub_message);
            if (TextUtils.isEmpty(this.subMessage)) {
                subMessageTextView.setVisibility(View.GONE);
            } else {
                subMessageTextView.setText(this.subMessage);
            }

            // contentPanel
            FrameLayout contentPanel = ButterKnife.findById(dialog, R.id.contentPanel);
            NestedScrollView scrollView = ButterKnife.findById(contentPanel, R.id.scrollView);
            scrollView.setFocusable(false);
            // The spacer is made visible only when there is neither a message nor a custom view.
            boolean hasContent = this.message != null || this.customView != null;
            if (!hasContent) {
                ButterKnife.findById(dialog, R.id.textSpacerNoMessage).setVisibility(View.VISIBLE);
            }


            // Unlike the title, the message is tested only for null, so an empty string still
            // counts as a message and keeps the content panel visible.
            boolean hasMessage = this.message != null;
            TextView messageTextView = ButterKnife.findById(dialog, android.R.id.message);
            if (hasMessage) {
                messageTextView.setText(this.message);
            } else {
                messageTextView.setVisibility(View.GONE);
                // Without a message the text view is detached and the whole content panel, with
                // its scroll view and indicators, is hidden; the reference is kept and still gets
                // its typeface below.
                scrollView.removeView(messageTextView);
                contentPanel.setVisibility(View.GONE);
            }
            FrameLayout custom = ButterKnife.findById(dialog, R.id.custom);
            if (this.customView != null) {
                custom.addView(this.customView);
            } else {
                ButterKnife.findById(dialog, R.id.customPanel).setVisibility(View.GONE);
            }


            // buttonPanel
            final boolean hasButton = this.negativeButton != null || this.positiveButton != null;
            // The button panel is hidden only when neither button was set; hasButton also decides
            // whether the lower scroll indicator may appear.
            if (!hasButton) {
                ButterKnife.findById(dialog, R.id.buttonPanel).setVisibility(View.GONE);
            } else {
                TextView negativeBtn = ButterKnife.findById(dialog, android.R.id.button2);
                TextView positiveBtn = ButterKnife.findById(dialog, android.R.id.button1);
                if (negativeButton == null) {
                    negativeBtn.setVisibility(View.GONE);
                } else {
                    negativeBtn.setText(this.negativeButton.text);
                    negativeBtn.setOnClickListener(NegativeClickListener.create(this, dialog));
                }
                if (positiveButton == null) {
                    positiveBtn.setVisibility(View.GONE);
                } else {
                    positiveBtn.setText(this.positiveButton.text);
                    positiveBtn.setOnClickListener(PositiveClickListener.create(this, dialog));
                }


                Space buttonGap = ButterKnife.findById(dialog, R.id.button_gap);
                // The gap between the buttons shows only when both exist, e.g. a single OK button
                // gets no gap.
                buttonGap.setVisibility((this.negativeButton != null && this.positiveButton != null)
                        ? View.VISIBLE
                        : View.GONE);
            }

            // icon
            ImageView iconImage = ButterKnife.findById(dialog, R.id.icon);
            iconImage.setVisibility(this.icon == null ? View.GONE : View.VISIBLE);
            // An icon makes the message bold: with an icon set the message uses Typeface.BOLD,
            // otherwise NORMAL.
            messageTextView.setTypeface(null, this.icon == null ? Typeface.NORMAL : Typeface.BOLD);

            if (this.icon != null) {
                iconImage.setImageDrawable(this.icon);
            }

            Space imageTitleGap = ButterKnife.findById(dialog, R.id.image_title_gap);
            imageTitleGap.setVisibility(this.icon == null ? View.GONE : View.VISIBLE);

            Space imageCustomGap = ButterKnife.findById(dialog, R.id.image_custom_gap);
            // This gap needs both an icon and a custom view; an icon with only a message shows
            // image_title_gap but not this one.
            imageCustomGap.setVisibility((this.icon != null && this.customView != null) ? View.VISIBLE : View.GONE);

            // scrollView
            scrollView.setOnScrollChangeListener(
                    ScrollIndicatorListener.create(
                            ButterKnife.findById(contentPanel, R.id.scrollIndicatorUp),
                            hasTitle,
                            ButterKnife.findById(contentPanel, R.id.scrollIndicatorDown),
                            hasButton
                    )
            );

            // A transparent window background leaves only the layout's own background drawn;
            // getWindow() is checked because it can return null.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            return dialog;
        }

        /**
         * Dismisses first when dismissOnButtonClick is set, then calls the listener with
         * BUTTON_NEGATIVE, so the listener runs on an already dismissed dialog; with a null
         * listener the button only dismisses.
         */
        void onNegativeClick(Dialog dialog, View view) {
            if (dismissOnButtonClick) {
                dialog.dismiss();
            }

            if (this.negativeButton.listener != null) {
                this.negativeButton.listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        }

        /**
         * Same order as onNegativeClick, reporting BUTTON_POSITIVE to the listener.
         */
        void onPositiveClick(Dialog dialog, View view) {
            if (dismissOnButtonClick) {
                dialog.dismiss();
            }

            if (this.positiveButton.listener != null) {
                this.positiveButton.listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }

        /**
         * Static so the scroll listener can call it with the flags captured in create().
         * canScrollVertically(-1) is true while content lies above the visible part, and +1 while
         * content lies below. For example, at the top of a long message in a dialog with buttons,
         * the up indicator is hidden and the down one is shown.
         */
        static void updateScrollIndicators(View scrollIndicatorUp, boolean hasTitle, View scrollIndicatorDown, boolean hasButton, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            scrollIndicatorUp.setVisibility(hasTitle && v.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            scrollIndicatorDown.setVisibility(hasButton && v.canScrollVertically(+1) ? View.VISIBLE : View.GONE);
        }

        public Dialog show() {
            Dialog dialog = create();
            dialog.show();

            return dialog;
        }

    }
}
