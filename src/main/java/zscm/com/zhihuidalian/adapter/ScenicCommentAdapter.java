/*
 * Binds a list of CommentModel entries to comment rows showing the user name, the content and the
 * add time, and reuses recycled rows through a ViewHolder kept in each view's tag.
 */
package zscm.com.zhihuidalian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.model.CommentModel;

public class ScenicCommentAdapter extends BaseAdapter {
    private Context context;
    private List<CommentModel> commentListBeanList;

    /**
     * The list is stored by reference, so getCount and getView always see the caller's current
     * contents of that same list.
     */
    public ScenicCommentAdapter(Context context, List<CommentModel> commentListBeanList) {
        this.context = context;
        this.commentListBeanList = commentListBeanList;
    }

    @Override
    public int getCount() {
        return commentListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null) {
            holder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scenic_comment, null);
            holder.coment_name=(TextView)convertView.findViewById(R.id.coment_name);
            holder.coment_content=(TextView) convertView.findViewById(R.id.coment_content);
            holder.coment_data=(TextView)convertView.findViewById(R.id.coment_data);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.coment_name.setText(commentListBeanList.get(position).getUser_name());
        holder.coment_content.setText(commentListBeanList.get(position).getContent());
        holder.coment_data.setText(commentListBeanList.get(position).getAdd_time());
        return convertView;
    }

    class ViewHolder {
        TextView coment_name;
        TextView coment_content;
        ImageButton coment_lue;
        TextView coment_data;

    }
}
