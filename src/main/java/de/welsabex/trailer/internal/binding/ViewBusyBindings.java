package de.welsabex.trailer.internal.binding;

import android.databinding.BindingAdapter;
import android.view.View;

public class ViewBusyBindings {
    /**
     * Busy views are shown activated (their state-list background has a busy colour); they stay
     * enabled, as a second tap cancels.
     */
    @BindingAdapter({"isBusy"})
    public static void setIsBusy(View view, boolean isBusy) {
        // Only the activated state changes; the view stays enabled and clickable.
        view.setActivated(isBusy);
    }
}
