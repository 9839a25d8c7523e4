/*
 * Wires an ActivityEventUserAgenda to its layout: looks up each required view under a root view,
 * stores it in the activity's fields, and attaches debounced click listeners that call the
 * activity's handler methods. Views that carry listeners are also kept in private fields of this
 * object, so unbind can later detach them and clear both sides. The constructor must run once the
 * layout is present, and unbind may be called at most once; a second call throws. After unbind
 * every bound activity field is null again.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityEventUserAgenda_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; unbind uses null here as the sign that bindings
     * were already released.
     */
    private ActivityEventUserAgenda target;
    
    /**
     * Searches the whole window through its decor view, so the activity's content must already be
     * set or every required lookup below fails.
     */
    public ActivityEventUserAgenda_ViewBinding(ActivityEventUserAgenda target)
    {
        this(target, target.getWindow().getDecorView());
    }
    
    /**
     * Each lookup throws IllegalStateException if the id is absent under source or the view has
     * another type, and the quoted description is what the message names, so a layout without any
     * one of these views fails here rather than later.
     */
    public ActivityEventUserAgenda_ViewBinding(ActivityEventUserAgenda target, View source)
    {
        this.target = target;
        
        // Find views
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'tab'", ViewTab.class);
        target.userFullname = Utils.findRequiredViewAsType(source, R.id.txt_user_fullname, "field 'userFullname'", TextView.class);
        target.userEmail = Utils.findRequiredViewAsType(source, R.id.txt_user_email, "field 'userEmail'", TextView.class);
        target.userCompany = Utils.findRequiredViewAsType(source, R.id.txt_user_company, "field 'userCompany'", TextView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'userAvatar'", CircleImageView.class);
        target.emptyAgenda = Utils.findRequiredViewAsType(source, R.id.txt_empty_agenda, "field 'emptyAgenda'", TextView.class);
        target.layoutHotel = Utils.findRequiredViewAsType(source, R.id.ll_hotel, "field 'layoutHotel'", LinearLayout.class);
        target.layoutReservation = Utils.findRequiredViewAsType(source, R.id.ll_reservation, "field 'layoutReservation'", LinearLayout.class);
        target.hotelName = Utils.findRequiredViewAsType(source, R.id.txt_hotel_name, "field 'hotelName'", TextView.class);
        
        // One lookup serves both the field and the click handler, which is why the description
        // names both; a missing view reports the field and the method together.
        View viewHotelAddress = Utils.findRequiredView(source, R.id.txt_hotel_address, "field 'hotelAddress' and method 'openMaps'");
        target.hotelAddress = Utils.castView(viewHotelAddress, R.id.txt_hotel_address, "field 'hotelAddress'", TextView.class);
        // Kept only so unbind can remove this listener; the activity field alone would be nulled
        // before the listener is detached.
        hotelAddressClick = viewHotelAddress;
        // The debouncing listener drops further taps that arrive before it re-enables itself on
        // the main thread, so a quick double tap calls the handler once.
        viewHotelAddress.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        // This refers to the constructor parameter captured by the anonymous
                        // class, not the field, so the listener keeps the activity reachable until
                        // unbind detaches it.
                        target.openMaps();
                    }
                });
        
        target.hotelInfo = Utils.findRequiredViewAsType(source, R.id.txt_hotel_info, "field 'hotelInfo'", TextView.class);
        target.hotelImage = Utils.findRequiredViewAsType(source, R.id.img_hotel, "field 'hotelImage'", ImageView.class);
        target.transferInfo = Utils.findRequiredViewAsType(source, R.id.txt_transfer_info, "field 'transferInfo'", TextView.class);
        
        // The four ticket images pair by position with four separate handlers: img_ticket calls
        // openTicket, img_ticket_2 openTicket2, img_ticket_3 openTicket3 and img_ticket_4
        // openTicket4.
        View viewTicket1 = Utils.findRequiredView(source, R.id.img_ticket, "field 'ticket_1' and method 'openTicket'");
        target.ticket_1 = Utils.castView(viewTicket1, R.id.img_ticket, "field 'ticket_1'", ImageView.class);
        ticket1Click = viewTicket1;
        viewTicket1.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.openTicket();
                    }
                });
        
        View viewTicket2 = Utils.findRequiredView(source, R.id.img_ticket_2, "field 'ticket_2' and method 'openTicket2'");
        target.ticket_2 = Utils.castView(viewTicket2, R.id.img_ticket_2, "field 'ticket_2'", ImageView.class);
        ticket2Click = viewTicket2;
        viewTicket2.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.openTicket2();
                    }
                });
        
        View viewTicket3 = Utils.findRequiredView(source, R.id.img_ticket_3, "field 'ticket_3' and method 'openTicket3'");
        target.ticket_3 = Utils.castView(viewTicket3, R.id.img_ticket_3, "field 'ticket_3'", ImageView.class);
        ticket3Click = viewTicket3;
        viewTicket3.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.openTicket3();
                    }
                });
        
        View viewTicket4 = Utils.findRequiredView(source, R.id.img_ticket_4, "field 'ticket_4' and method 'openTicket4'");
        target.ticket_4 = Utils.castView(viewTicket4, R.id.img_ticket_4, "field 'ticket_4'", ImageView.class);
        ticket4Click = viewTicket4;
        viewTicket4.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.openTicket4();
                    }
                });
        
        // Bind views - openSettings
        View viewToolbarSettings = Utils.findRequiredView(source, R.id.btn_toolbar_settings, "method 'openSettings'");
        // From here on the toolbar settings button, right tab, home tab and back button get only a
        // listener; no activity field receives them, so these stored Views are the only references
        // unbind can use.
        settingsClick = viewToolbarSettings;
        viewToolbarSettings.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.openSettings();
                    }
                });
        
        // Bind views - info
        View viewTabRight = Utils.findRequiredView(source, R.id.btn_tab_right, "method 'info'");
        rightTabClick = viewTabRight;
        viewTabRight.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.info();
                    }
                });
        
        // Bind views - openHome
        View viewTabHome = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
        homeTabClick = viewTabHome;
        viewTabHome.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.openHome();
                    }
                });
        
        // Bind views - back
        View viewToolbarBack = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
        backClick = viewToolbarBack;
        viewToolbarBack.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.back();
                    }
                });
    }
    
    @Override
    public void unbind()
    {
        // Copied to a local before the field is cleared, so the rest of the method still reaches
        // the activity while any later call sees null and throws.
        ActivityEventUserAgenda target = this.target;
        
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        
        this.target = null;
        
        // Release views
        target.toolbar = null;
        // Code in the activity that touches these fields after unbind gets null, so such access
        // must check or stop before unbinding.
        target.tab = null;
        target.userFullname = null;
        target.userEmail = null;
        target.userCompany = null;
        target.userAvatar = null;
        target.emptyAgenda = null;
        target.layoutHotel = null;
        target.layoutReservation = null;
        target.hotelName = null;
        target.hotelAddress = null;
        target.hotelInfo = null;
        target.hotelImage = null;
        target.transferInfo = null;
        target.ticket_1 = null;
        target.ticket_2 = null;
        target.ticket_3 = null;
        target.ticket_4 = null;
        
        // Release bindings
        hotelAddressClick.setOnClickListener(null);
        // Removing the listener first drops the anonymous class and its captured activity from the
        // view; clearing the field then releases the view itself.
        hotelAddressClick = null;
        ticket1Click.setOnClickListener(null);
        ticket1Click = null;
        ticket2Click.setOnClickListener(null);
        ticket2Click = null;
        ticket3Click.setOnClickListener(null);
        ticket3Click = null;
        ticket4Click.setOnClickListener(null);
        ticket4Click = null;
        settingsClick.setOnClickListener(null);
        settingsClick = null;
        rightTabClick.setOnClickListener(null);
        rightTabClick = null;
        homeTabClick.setOnClickListener(null);
        homeTabClick = null;
        backClick.setOnClickListener(null);
        backClick = null;
    }
    
    /**
     * Declared after the methods but assigned in the constructor; each holds a view with a
     * listener so unbind can detach it.
     */
    private View hotelAddressClick;
    
    private View ticket1Click;
    
    private View ticket2Click;
    
    private View ticket3Click;
    
    private View ticket4Click;
    
    private View settingsClick;
    
    private View rightTabClick;
    
    private View homeTabClick;
    
    private View backClick;
}
