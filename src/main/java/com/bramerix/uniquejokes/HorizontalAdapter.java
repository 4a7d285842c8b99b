/*
 * Binds each JokeModel in the list to a card inflated from item_joke, putting the joke's text in a
 * TextView and sending taps on the card's copy and share views to the ClickInterface with that
 * card's JokeModel. The adapter keeps the caller's list reference, so getItemCount and
 * onBindViewHolder read whatever the list holds when they run. ViewHolder looks up the three views
 * once per inflated card.
 */
package com.bramerix.uniquejokes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One card a joke: its text, a copy and a share control, whose taps go to the ClickInterface
 * with that card's JokeModel.
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    /**
     * Receives the taps. The adapter does no copying or sharing itself; it only passes on the
     * JokeModel bound to the tapped card.
     */
    public interface ClickInterface {
        void onCopyClick(JokeModel jokeModel);

        void onShareClick(JokeModel jokeModel);
    }

    private final Context context;
    private final ArrayList<JokeModel> jokeModels;
    private final ClickInterface clickInterface;

    public HorizontalAdapter(Context context, ArrayList<JokeModel> jokeModels, ClickInterface clickInterface) {
        this.context = context;
        this.jokeModels = jokeModels;
        this.clickInterface = clickInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card itself. The parent is still
        // passed so the layout's params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_joke, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JokeModel jokeModel = jokeModels.get(position);
        holder.jokeText.setText(jokeModel.getJokeText());
        // The lambdas capture the jokeModel from this bind rather than the position, and each bind
        // replaces both listeners. A recycled card therefore reports the joke it now shows.
        holder.copy.setOnClickListener(v -> clickInterface.onCopyClick(jokeModel));
        holder.share.setOnClickListener(v -> clickInterface.onShareClick(jokeModel));
    }

    @Override
    public int getItemCount() {
        return jokeModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView jokeText;
        View copy;
        View share;

        ViewHolder(View itemView) {
            super(itemView);
            jokeText = itemView.findViewById(R.id.joke_text);
            copy = itemView.findViewById(R.id.copy);
            share = itemView.findViewById(R.id.share);
        }
    }
}
