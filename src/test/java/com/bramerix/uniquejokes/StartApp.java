package com.bramerix.uniquejokes;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start, as the README runs it: starts MainActivity with the database name
 * and title given as -Ddbname and -Dtitle, and prints the toolbar's title and each joke card in the
 * order shown. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("DBNAME", System.getProperty("dbname", "jokes.db"))
                .putExtra("TITLE", System.getProperty("title", "Funny Jokes"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        RecyclerView list = activity.findViewById(R.id.first_recycler_view);
        HorizontalAdapter adapter = (HorizontalAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            HorizontalAdapter.ViewHolder card = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(card, i);
            System.out.println((i + 1) + ". " + card.jokeText.getText());
        }
    }
}
