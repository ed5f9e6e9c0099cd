/*
 * Connects MarketWatchFragment's view fields to its inflated layout and releases them on unbind.
 * Up to the page selector it binds the same ids as the backup fragment's binding, adds two
 * Tomorrow values for check-ins and check-outs, and leaves out the pricing, opportunity and
 * hotel-comparison views. The constructor sets each field from source by id and type. unbind drops
 * its own target reference, then nulls each of those fields once.
 */
package gr.drarano.request.manager.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import gr.drarano.request.manager.R;

public class MarketWatchFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which makes it the flag for repeated
   * calls.
   */
  private MarketWatchFragment target;

  @UiThread
  public MarketWatchFragment_ViewBinding(MarketWatchFragment target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, makes the lookup throw
    // IllegalStateException with the quoted field name in its message, aborting the binding.
    target.ChangeDates = Utils.findRequiredViewAsType(source, R.id.mw_edit, "field 'ChangeDates'", ImageView.class);
    target.CurDateRange = Utils.findRequiredViewAsType(source, R.id.CurDateRangeTxt, "field 'CurDateRange'", TextView.class);
    target.ImpressionTxt = Utils.findRequiredViewAsType(source, R.id.ImpressionsTxt, "field 'ImpressionTxt'", TextView.class);
    target.ImpressionVal = Utils.findRequiredViewAsType(source, R.id.ImpressionsVal, "field 'ImpressionVal'", TextView.class);
    target.ReservationTxt = Utils.findRequiredViewAsType(source, R.id.ReservationsTxt, "field 'ReservationTxt'", TextView.class);
    target.ReservationVal = Utils.findRequiredViewAsType(source, R.id.ReservationsVal, "field 'ReservationVal'", TextView.class);
    target.NightsTxt = Utils.findRequiredViewAsType(source, R.id.NightsTxt, "field 'NightsTxt'", TextView.class);
    target.NightsVal = Utils.findRequiredViewAsType(source, R.id.NightsVal, "field 'NightsVal'", TextView.class);
    target.CTRTxt = Utils.findRequiredViewAsType(source, R.id.CTRTxt, "field 'CTRTxt'", TextView.class);
    target.CTRVal = Utils.findRequiredViewAsType(source, R.id.CTRVal, "field 'CTRVal'", TextView.class);
    target.CheckInsTxt = Utils.findRequiredViewAsType(source, R.id.CheckInsTxt, "field 'CheckInsTxt'", TextView.class);
    target.CheckInsVal = Utils.findRequiredViewAsType(source, R.id.CheckInsVal, "field 'CheckInsVal'", TextView.class);
    // Tomorrow's check-in count has its own id, bound next to today's value; CheckOutsValTom below
    // follows the same pattern.
    target.CheckInsValTom = Utils.findRequiredViewAsType(source, R.id.CheckInsValTomorrow, "field 'CheckInsValTom'", TextView.class);
    target.CheckOutsTxt = Utils.findRequiredViewAsType(source, R.id.CheckOutsTxt, "field 'CheckOutsTxt'", TextView.class);
    target.CheckOutsVal = Utils.findRequiredViewAsType(source, R.id.CheckOutsVal, "field 'CheckOutsVal'", TextView.class);
    target.CheckOutsValTom = Utils.findRequiredViewAsType(source, R.id.CheckOutsValTomorrow, "field 'CheckOutsValTom'", TextView.class);
    // Arrival and departure containers are LinearLayouts; the fragment's field types must stay in
    // step with these classes.
    target.ArrivalsLayout = Utils.findRequiredViewAsType(source, R.id.ArrivalLayout, "field 'ArrivalsLayout'", LinearLayout.class);
    target.DeparturesLayout = Utils.findRequiredViewAsType(source, R.id.DepartureLayout, "field 'DeparturesLayout'", LinearLayout.class);
    target.countryBars = Utils.findRequiredViewAsType(source, R.id.CountryBarChart, "field 'countryBars'", BarChart.class);
    target.ChartPager = Utils.findRequiredViewAsType(source, R.id.ChartPager, "field 'ChartPager'", ViewPager.class);
    target.pageSelect = Utils.findRequiredViewAsType(source, R.id.PageSelectLayout, "field 'pageSelect'", LinearLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target before clearing this.target, so the views can still be nulled through the
    // local copy.
    MarketWatchFragment target = this.target;
    // Throws on a second call because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment keeps no references into
    // its old view tree.
    target.ChangeDates = null;
    target.CurDateRange = null;
    target.ImpressionTxt = null;
    target.ImpressionVal = null;
    target.ReservationTxt = null;
    target.ReservationVal = null;
    target.NightsTxt = null;
    target.NightsVal = null;
    target.CTRTxt = null;
    target.CTRVal = null;
    target.CheckInsTxt = null;
    target.CheckInsVal = null;
    target.CheckInsValTom = null;
    target.CheckOutsTxt = null;
    target.CheckOutsVal = null;
    target.CheckOutsValTom = null;
    target.ArrivalsLayout = null;
    target.DeparturesLayout = null;
    target.countryBars = null;
    target.ChartPager = null;
    target.pageSelect = null;

  }
}
