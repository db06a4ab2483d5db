/*
 * Base for binders that pair an AdController with its views. The view fields are public and are
 * not assigned in this class, yet bind and setLoading dereference them. Subclasses provide bind()
 * for one-time wiring and bind(viewModel) for refreshing.
 */
package app.splash.view;

import android.view.View;

import app.splash.controller.AdController;

public abstract class ViewBinder<VM extends AdController> {

    public final VM viewModel;
    public View progressView;
    public View placeholderView;
    public View rootView;
    public View showButton;
    public View loadButton;

    public ViewBinder(VM viewModel) {
        this.viewModel = viewModel;
    }

    public void unbind() {
    }

    public abstract void bind();

    public abstract void bind(VM viewModel);

    /**
     * Exactly one of the two views is visible; INVISIBLE keeps the hidden one's layout space.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            progressView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.INVISIBLE);
        } else {
            progressView.setVisibility(View.INVISIBLE);
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

}
