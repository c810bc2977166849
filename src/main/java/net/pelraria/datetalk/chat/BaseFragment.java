/*
 * Base fragment that inflates a layout chosen by the subclass, then binds Butter Knife and a
 * data-binding object to the created view. It also feeds its lifecycle events to an action built
 * from itself. Subclasses supply only the layout id.
 */
package net.pelraria.datetalk.chat;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment<Binding extends ViewDataBinding> extends RxFragment {
	
	private final String tag = this.getClass().getSimpleName();
	private Binding binding;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribing in onCreate lets the action see the lifecycle events that follow creation.
		lifecycle().subscribe(LifecycleAction.create(this));
	}
	
	void logLifecycleEvent(FragmentEvent event) {
		Crashlytics.log(Log.DEBUG, "Lifecycle", tag + " " + event);
	}
	
	@Nullable
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(getLayoutResId(), container, false);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		// Binding stays null until this runs, so getBinding returns null before onViewCreated.
		binding = DataBindingUtil.bind(view);
	}
	
	public Binding getBinding() {
		return binding;
	}
	
	@LayoutRes
	public abstract int getLayoutResId();
}
