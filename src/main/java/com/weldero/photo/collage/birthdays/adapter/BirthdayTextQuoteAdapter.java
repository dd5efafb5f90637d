/*
 * Shows a list of quote strings as cards, and each card lets the user copy its quote or share it.
 * Each card's text and share icon carry the quote as their view tag, so the click listeners read
 * the text from the view that was tapped rather than from a position. Tapping the text copies the
 * quote to the clipboard with the app name as the clip label, shows a toast and logs an event.
 * Tapping the share icon goes through shareQuote, which opens a chooser for a plain-text send.
 */
package com.weldero.photo.collage.birthdays.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;

import java.util.List;

public class BirthdayTextQuoteAdapter
        extends RecyclerView.Adapter<BirthdayTextQuoteAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so after
     * changing it the owner must call a notify method before the change shows.
     */
    private List<String> textQuoteList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvQuote;
        public ImageView ivShare;

        public MyViewHolder(View view) {
            super(view);

            tvQuote = (TextView) view.findViewById(R.id.tvQuote);
            ivShare = (ImageView) view.findViewById(R.id.ivShare);
        }
    }


    public BirthdayTextQuoteAdapter(Context mContext, List<String> textQuoteList) {
        this.mContext = mContext;
        this.textQuoteList = textQuoteList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.birthday_quote_card_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final String quote = textQuoteList.get(position);

        holder.tvQuote.setText(quote);
        // Tagging both views lets each listener read the text from the clicked view, so a recycled
        // holder always acts on the quote it currently shows.
        holder.tvQuote.setTag(quote);
        holder.ivShare.setTag(quote);

        // set on quote click listener
        holder.tvQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The app name is only the clip's label; the copied text is the quote taken from
                // the tag.
                ClipData clip = ClipData
                        .newPlainText(mContext.getResources().getString(R.string.app_name), (String) v.getTag());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(mContext, "Quote is copied to clipboard",
                        Toast.LENGTH_SHORT).show();

                Utils.trackEvent("BirthdayActivity", "CLIPBOARD");
            }
        });

        // set on share icon click listener
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is the share icon, whose tag was set to the same quote as the
                // text view.
                shareQuote((String) view.getTag());
            }
        });
    }

    /**
     * Builds an ACTION_SEND intent with the app name as subject and the quote as body. A chooser
     * wraps it, so the user picks the target app each time. An event is logged after startActivity
     * returns.
     */
    private void shareQuote(String quote) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                mContext.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                quote);

        mContext.startActivity(
                Intent.createChooser(sharingIntent, "Share Birthday Quote..."));

        Utils.trackEvent("BirthdayActivity", "QUOTE_NUM_SHARE");
    }

    @Override
    public int getItemCount() {
        return textQuoteList.size();
    }
}
