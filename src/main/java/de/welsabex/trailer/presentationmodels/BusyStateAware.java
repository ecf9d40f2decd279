/*
 * Lets a model expose an observable busy flag that bound views can follow.
 */
package de.welsabex.trailer.presentationmodels;

import android.databinding.ObservableBoolean;

public interface BusyStateAware {
    ObservableBoolean getIsBusy();
    void setIsBusy(boolean isBusy);
}
