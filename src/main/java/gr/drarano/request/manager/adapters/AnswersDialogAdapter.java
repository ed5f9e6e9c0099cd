package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gr.drarano.request.manager.models.AnswerQuestion;

import java.util.List;

/**
 * Rows of the feedback dialog: the question on the first line and the guest's answer on the
 * second. The row layout must hold text1 and text2, as android.R.layout.simple_list_item_2 does.
 */
public class AnswersDialogAdapter extends ArrayAdapter<AnswerQuestion> {

    private final int resourceId;

    public AnswersDialogAdapter(Context context, int resourceId, List<AnswerQuestion> items) {
        super(context, resourceId, items);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        TextView question = (TextView) v.findViewById(android.R.id.text1);
        TextView answer = (TextView) v.findViewById(android.R.id.text2);

        AnswerQuestion item = getItem(position);
        if (item != null) {
            question.setText(item.getQuestion());
            answer.setText(item.getAnswer());
        }
        return v;
    }
}
