/*
 * Grid adapter that shows one thumbnail per image path and lets the user select up to maxPic of
 * them. getView reuses cells through ViewHolder, marks selected paths with a check icon and a dark
 * tint, and toggles selection on tap. mSelectedImage is the shared selection that getPicList
 * returns and setReset empties. Thumbnails load off the UI thread in AsyncLoadImageTask, which
 * tries the memory cache, then the disk cache, then decodes a 100x100 thumbnail and stores it in
 * both. While a load runs, the ImageView shows a LoadingDrawable that points weakly to its task;
 * this lets a recycled view cancel a load for another path, and lets a finished task check that it
 * is still the view's current load before setting the bitmap.
 */
package io.rong.app.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenratec.xiangyu.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    /**
     * Fixed at construction, so paths added to or removed from the list later are not reflected in
     * getCount.
     */
    private int size;
    private List<String> paths;
    /**
     * Selected paths in the order they were picked; the click handler keeps it at no more than
     * maxPic entries.
     */
    public List<String> mSelectedImage = new ArrayList<String>();
    private Activity uiActivity;
    /**
     * All cache lookups and stores made by the load tasks go through this manager.
     */
    private ImageShowManager imageManager;
    private LayoutInflater li;
    private String mDirPath;
    private int maxPic;

    ImageAdapter(Activity context, List<String> paths, String dirPath,
            int maxPic) {
        uiActivity = context;
        this.paths = paths;
        this.size = paths.size();
        this.imageManager = ImageShowManager.from(uiActivity);
        li = LayoutInflater.from(uiActivity);
        this.mDirPath = dirPath;
        this.maxPic = maxPic;

    }

    /**
     * Returns the live selection list rather than a copy; the cast needs mSelectedImage to be an
     * ArrayList, as the field initializer and the null guard create it.
     */
    public ArrayList<String> getPicList() {
        if (mSelectedImage == null) {
            mSelectedImage = new ArrayList<String>();
        }
        Log.e("list", mSelectedImage.toString());
        return (ArrayList<String>) mSelectedImage;
    }

    /**
     * Visible check marks change only when getView runs again, because this method does not
     * refresh the grid.
     */
    public void setReset() {
        mSelectedImage.clear();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no objects or ids, so callers have to index paths themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = li.inflate(R.layout.de_ph_grid_item, null);
            holder.imageViewItem = (ImageView) convertView
                    .findViewById(R.id.id_item_image);
            holder.imageViewSelect = (ImageView) convertView
                    .findViewById(R.id.id_item_select);
        }
        convertView.setTag(holder);
        final String path = paths.get(position);

        // Starts a new load only if the view is not already loading this same path; a view
        // recycled from another path has its old task cancelled inside the check.
        if (cancelPotentialLoad(path, holder.imageViewItem)) {
            AsyncLoadImageTask task = new AsyncLoadImageTask(
                    holder.imageViewItem);
            // The placeholder drawable carries the task so later calls can find it from the
            // ImageView.
            LoadingDrawable loadingDrawable = new LoadingDrawable(task);
            holder.imageViewItem.setImageDrawable(loadingDrawable);
            task.execute(path);
        }

        // A recycled view may still carry the tint from an earlier selected path, so it is reset
        // before the state for this path is applied below.
        holder.imageViewItem.setColorFilter(null);

        holder.imageViewItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSelectedImage.contains(path)) {
                    mSelectedImage.remove(path);
                    holder.imageViewSelect
                            .setImageResource(R.drawable.picture_unselected);
                    holder.imageViewItem.setColorFilter(null);
                } else {
                    // At the cap the tap is refused with a toast; for example, with maxPic 9 and 9
                    // paths chosen, a tenth path is not added.
                    if (mSelectedImage.size() < maxPic) {
                        mSelectedImage.add(path);
                        holder.imageViewSelect
                                .setImageResource(R.drawable.pictures_selected);
                        // Black at alpha 0x77 darkens the selected thumbnail.
                        holder.imageViewItem.setColorFilter(Color
                                .parseColor("#77000000"));
                    } else {
                        Toast.makeText(uiActivity, "最多显示" + maxPic + "张",
                                Toast.LENGTH_SHORT).show();
                    }

                }
                Log.i("size", "count-->" + mSelectedImage.size());
            }
        });

        // Reapplies the selection state for this path, because the cell may have been showing
        // another path.
        if (mSelectedImage.contains(path)) {
            holder.imageViewSelect
                    .setImageResource(R.drawable.pictures_selected);
            holder.imageViewItem.setColorFilter(Color.parseColor("#77000000"));
        } else {
            holder.imageViewSelect
                    .setImageResource(R.drawable.picture_unselected);
        }

        return convertView;
    }

    /**
     * Returns true when a new load must start: the view has no pending task, or its task's url is
     * null (not started yet) or differs from url, in which case that task is cancelled. It returns
     * false only when the same path is already loading.
     */
    private boolean cancelPotentialLoad(String url, ImageView imageview) {
        AsyncLoadImageTask loadImageTask = getAsyncLoadImageTask(imageview);

        if (loadImageTask != null) {
            String bitmapUrl = loadImageTask.url;
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
                loadImageTask.cancel(true);
            } else {

                return false;
            }
        }
        return true;
    }

    /**
     * Returns null once the view shows a real bitmap, or when the weakly held task has been
     * garbage collected.
     */
    private AsyncLoadImageTask getAsyncLoadImageTask(ImageView imageview) {
        if (imageview != null) {
            Drawable drawable = imageview.getDrawable();
            if (drawable instanceof LoadingDrawable) {
                LoadingDrawable loadedDrawable = (LoadingDrawable) drawable;
                return loadedDrawable.getLoadImageTask();
            }
        }
        return null;

    }

    class AsyncLoadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Set only when the background work begins and read on the UI thread by
         * cancelPotentialLoad.
         */
        private String url = null;
        private final WeakReference<ImageView> imageViewReference;

        public AsyncLoadImageTask(ImageView imageview) {
            imageViewReference = new WeakReference<ImageView>(imageview);
        }

        @Override
        protected Bitmap doInBackground(final String... params) {
            url = params[0];
            Bitmap bitmap = imageManager.getBitmapFromMemory(url);
            if (bitmap != null) {
                Log.d("dqq", "return by \ufffd\u06b4\ufffd");
            } else {
                bitmap = imageManager.getBitmapFormDisk(url);
                if (bitmap != null) {

                    imageManager.putBitmapToMemery(url, bitmap);
                    Log.d("dqq", "return by \u04f2\ufffd\ufffd");
                } else {
                    // On a miss in both caches the 100x100 thumbnail is decoded from the file and
                    // written to both caches, so the next request for this path hits memory.
                    bitmap = BitmapUtilities.getBitmapThumbnail(url, 100, 100);
                    imageManager.putBitmapToMemery(url, bitmap);
                    imageManager.putBitmapToDisk(url, bitmap);
                    Log.d("dqq", "return by \u052d\u02bc\ufffd\ufffd\u0221");
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task delivers no bitmap.
            if (isCancelled()) {
                bitmap = null;
            }
            if (imageViewReference != null) {
                ImageView imageview = imageViewReference.get();
                AsyncLoadImageTask loadImageTask = getAsyncLoadImageTask(imageview);
                // The bitmap is set only if the view still shows this task's LoadingDrawable; when
                // the view was rebound to another path or has been collected, the lookup does not
                // return this task and the result is dropped.
                if (this == loadImageTask) {
                    imageview.setImageDrawable(null);
                    imageview.setImageBitmap(bitmap);
                }
            }

            super.onPostExecute(bitmap);
        }

    }

    /**
     * Solid blue placeholder; its weak reference to the task keeps the drawable from holding the
     * task in memory.
     */
    public static class LoadingDrawable extends ColorDrawable {
        private final WeakReference<AsyncLoadImageTask> loadImageTaskReference;

        public LoadingDrawable(AsyncLoadImageTask loadImageTask) {
            super(Color.BLUE);
            loadImageTaskReference = new WeakReference<AsyncLoadImageTask>(
                    loadImageTask);
        }

        public AsyncLoadImageTask getLoadImageTask() {
            return loadImageTaskReference.get();
        }
    }

    /**
     * Cached child views of one grid cell, stored as the cell's tag.
     */
    static class ViewHolder {
        ImageView imageViewItem;
        ImageView imageViewSelect;

    }
}
