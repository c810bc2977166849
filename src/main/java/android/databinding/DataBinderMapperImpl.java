/*
 * Resolves binding layouts to their generated binding classes for the data binding runtime. A root
 * view's tag, such as "layout/main_fragment_0", goes through getLayoutId to a layout id.
 * getDataBinder then turns that id and the inflated view into the binding by calling the class's
 * static bind. Both switches list the same fifteen layouts, so a new binding layout needs a case
 * in each, with its tag and its class. Layouts outside the list come back as null or 0.
 */
package android.databinding;

import android.view.View;

import net.pelraria.datetalk.R;

/**
 * The mapper the data binding compiler generates; DataBindingUtil creates it by this name. Maps
 * each binding layout the app inflates or binds to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Called with a layout id from R.layout. The id picks the binding class, and that class's bind
     * attaches to the already inflated view with the given component.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The binding classes come from two packages: net.pelraria.common.binding for the
        // no_select, chat row and random code layouts, and net.pelraria.datetalk.databinding for
        // the rest.
        switch (layoutId) {
            case R.layout.no_select_main_activity:
                return net.pelraria.common.binding.NoSelectMainActivityBinding.bind(view, bindingComponent);
            case R.layout.no_select_nav_body:
                return net.pelraria.common.binding.NoSelectNavBodyBinding.bind(view, bindingComponent);
            case R.layout.main_fragment:
                return net.pelraria.datetalk.databinding.MainFragmentBinding.bind(view, bindingComponent);
            case R.layout.chat_header_item:
                return net.pelraria.common.binding.ChatHeaderItemBinding.bind(view, bindingComponent);
            case R.layout.chat_me_item:
                return net.pelraria.common.binding.ChatMeItemBinding.bind(view, bindingComponent);
            case R.layout.chat_you_item:
                return net.pelraria.common.binding.ChatYouItemBinding.bind(view, bindingComponent);
            case R.layout.chat_end_item:
                return net.pelraria.common.binding.ChatEndItemBinding.bind(view, bindingComponent);
            case R.layout.chat_typing_item:
                return net.pelraria.common.binding.ChatTypingItemBinding.bind(view, bindingComponent);
            case R.layout.report_dialog:
                return net.pelraria.datetalk.databinding.ReportDialogBinding.bind(view, bindingComponent);
            case R.layout.random_code_dialog:
                return net.pelraria.common.binding.RandomCodeDialogBinding.bind(view, bindingComponent);
            case R.layout.record_dialog_fragment:
                return net.pelraria.datetalk.databinding.RecordDialogFragmentBinding.bind(view, bindingComponent);
            case R.layout.play_voice_dialog_fragment:
                return net.pelraria.datetalk.databinding.PlayVoiceDialogFragmentBinding.bind(view, bindingComponent);
            case R.layout.photo_activity:
                return net.pelraria.datetalk.databinding.PhotoActivityBinding.bind(view, bindingComponent);
            case R.layout.no_network_activity:
                return net.pelraria.datetalk.databinding.NoNetworkActivityBinding.bind(view, bindingComponent);
            case R.layout.upgrade_required_activity:
                return net.pelraria.datetalk.databinding.UpgradeRequiredActivityBinding.bind(view, bindingComponent);
        }
        // Any id outside the fifteen cases, including the 0 that getLayoutId gives for an unknown
        // tag, yields null rather than an exception.
        return null;
    }

    /**
     * No binding layout has a merge root, so there is nothing to bind from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for every id, so a binding over several root views is never made here.
        return null;
    }

    /**
     * tag is the root tag a binding layout carries, "layout/<name>_0".
     */
    @Override
    public int getLayoutId(String tag) {
        // A view without a tag yields 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // A string switch compares with equals, so the tag must match exactly, including the "_0"
        // suffix. For example, "layout/chat_me_item_0" yields R.layout.chat_me_item, which
        // getDataBinder maps to ChatMeItemBinding.
        switch (tag) {
            case "layout/no_select_main_activity_0":
                return R.layout.no_select_main_activity;
            case "layout/no_select_nav_body_0":
                return R.layout.no_select_nav_body;
            case "layout/main_fragment_0":
                return R.layout.main_fragment;
            case "layout/chat_header_item_0":
                return R.layout.chat_header_item;
            case "layout/chat_me_item_0":
                return R.layout.chat_me_item;
            case "layout/chat_you_item_0":
                return R.layout.chat_you_item;
            case "layout/chat_end_item_0":
                return R.layout.chat_end_item;
            case "layout/chat_typing_item_0":
                return R.layout.chat_typing_item;
            case "layout/report_dialog_0":
                return R.layout.report_dialog;
            case "layout/random_code_dialog_0":
                return R.layout.random_code_dialog;
            case "layout/record_dialog_fragment_0":
                return R.layout.record_dialog_fragment;
            case "layout/play_voice_dialog_fragment_0":
                return R.layout.play_voice_dialog_fragment;
            case "layout/photo_activity_0":
                return R.layout.photo_activity;
            case "layout/no_network_activity_0":
                return R.layout.no_network_activity;
            case "layout/upgrade_required_activity_0":
                return R.layout.upgrade_required_activity;
        }
        // 0 is not a valid Android resource id, so it marks an unknown tag.
        return 0;
    }

    /**
     * No layout declares a variable, so the only BR id is _all (0).
     */
    @Override
    public String convertBrIdToString(int id) {
        // Any other id, such as 1, gives null.
        return id == 0 ? "_all" : null;
    }
}
