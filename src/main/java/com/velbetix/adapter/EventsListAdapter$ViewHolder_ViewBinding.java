/*
 * Attaches the card, date, weekday and title views of an event row to an
 * EventsListAdapter.ViewHolder by resource id, and releases them on unbind. The card is cast to
 * the androidx CardView and the others to TextView. unbind drops target before clearing the
 * fields, so calling it twice throws IllegalStateException.
 */
package com.velbetix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbetix.R;

public class EventsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventsListAdapter.ViewHolder target;

  public EventsListAdapter$ViewHolder_ViewBinding(EventsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with the field name in the error message if the id is missing from source.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.txt_event_date, "field 'mDate'", TextView.class);
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.txt_event_week, "field 'mWeek'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_event_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EventsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mDate = null;
    target.mWeek = null;
    target.mTitle = null;
  }
}
