/*
 * Shows a horizontal strip of slots for the photos picked so far, kept in step with the
 * AlbumSelection shared by AlbumActivity. With a maximum count there are that many numbered slots,
 * and currentIndex marks the one the next photo fills. Without a maximum, each photo appends its
 * own slot. Every change updates three things at the same index: the selection, selectedPaths and
 * the child views of selectorLayout. The order of calls matters: onAttach takes the listener,
 * onCreate the inflater, and onActivityCreated the selection and the first slots.
 */
package com.zennelia.caseonly.album.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennelia.caseonly.album.common.AlbumBaseFragment;
import com.zennelia.caseonly.album.util.AlbumUtils;
import com.zennelia.util.DisplayUtils;
import com.zennelia.util.media.MediaItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradera.zhenggesha.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumSelectorFragment extends AlbumBaseFragment {
    HorizontalScrollView scrollView;
    LinearLayout selectorLayout;
    private ImageView completeButton;
    private TextView tipText;
    OnSelectorClickListener listener;
    /**
     * Set in onActivityCreated when the host is AlbumActivity; the methods below read it without a
     * null check.
     */
    AlbumSelection selection = null;
    /**
     * One entry per slot, aligned by index with the slot views. In fixed mode it is pre-sized to
     * the maximum, with null for an empty slot; in unlimited mode it grows and shrinks with the
     * slots.
     */
    ArrayList<String> selectedPaths = null;
    private Handler handler = new Handler();
    /**
     * Index of the highlighted slot, which is the slot fillSlot writes next in fixed mode.
     */
    private int currentIndex = 0;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    @Override
    public ImageLoader createImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * The designer shares the loader and never resumes it, so it is not paused here.
     */
    @Override
    public boolean isPauseLoadEnabled() {
        return false;
    }

    /**
     * Rebuilds after files may have gone: each selected URI is resolved to a path and kept only if
     * that file still exists.
     */
    @Override
    protected void reload() {
        int total = selection.getSelectedCount();
        List<MediaItem> localMediaFiles = new ArrayList<MediaItem>();
        MediaItem item;
        for (int i = 0; i < total; i++) {
            item = new MediaItem();
            item.setUri(selection.getSelected(i));
            item.setPath(AlbumUtils.getPathFromUri(getActivity(), item.getUri()));

            if (item.getPath() != null && new File(item.getPath()).exists()) {
                localMediaFiles.add(item);
            }
        }

        // The selection is cleared before re-adding, so the survivors keep their order without
        // duplicates. The slots are then built again from it, from the first slot.
        selection.clear();

        total = localMediaFiles.size();
        for (int i = 0; i < total; i++) {
            selection.add(localMediaFiles.get(i).getUri());
        }
        currentIndex = 0;
        // Fixed mode keeps one null per slot so the slot indices stay valid; unlimited mode
        // empties the list because addPhotoSlot adds a path again for each photo.
        if (selection.getMaxCount() > 0) {
            Collections.fill(selectedPaths, null);
        } else {
            selectedPaths.clear();
        }
        rebuildSlots();

        scrollToLatest();
        updateTipText();
        scrollView.invalidate();
    }

    /**
     * Fixed mode counts the non-empty entries, so a maximum of 9 with paths in slots 0 and 2 gives
     * 2; unlimited mode uses the list size.
     */
    private int countSelectedPaths() {
        int count = 0;
        int total;
        if (selection.getMaxCount() > 0) {
            total = selectedPaths.size();
            for (int i = 0; i < total; i++) {
                if (!TextUtils.isEmpty(selectedPaths.get(i))) {
                    count++;
                }
            }
        } else {
            count = selectedPaths.size();
        }

        return count;
    }

    public void updateTipText() {
        int total = selection.getMaxCount();
        int selectedCount = countSelectedPaths();
        DisplayUtils.dpToPx(5.0F);
        if (total > 0) {
            // With a maximum, the format gets the maximum, the count and the maximum again;
            // without one, it gets only the count.
            tipText.setText(getString(R.string.album_select_tip, total, selectedCount, total));
        } else {
            tipText.setText(getString(R.string.album_unlimit_select_tip, selectedCount));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.album_selector, container, false);

        tipText = (TextView) view.findViewById(R.id.tv_selected);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.album_scroll);
        selectorLayout = (LinearLayout) view.findViewById(R.id.album_selector);
        completeButton = (ImageView) view.findViewById(R.id.img_complete);
        completeButton.setOnClickListener(new ConfirmClickListener(this));

        return view;
    }

    /**
     * Appends an empty slot labelled with count, then scrolls, updates the tip and redraws;
     * rebuildSlots calls it once for each slot.
     */
    public void addEmptySlot(int count) {
        addSlotView(count);
        scrollToLatest();
        updateTipText();
        scrollView.invalidate();
    }

    /**
     * Fixed mode only: shows path in the slot at currentIndex, stores it at that index and moves
     * the highlight on, clamped to the last slot. If no view sits at currentIndex, nothing
     * changes.
     */
    private void fillSlot(String path) {
        View slotView = selectorLayout.getChildAt(currentIndex);
        if (slotView != null) {
            TextView tvNum = (TextView) slotView.findViewById(R.id.tv_num);
            tvNum.setVisibility(View.GONE);
            ImageView selectImage = (ImageView) slotView.findViewById(R.id.album_select_image);
            View layoutImage = slotView.findViewById(R.id.layout_image);
            layoutImage.setSelected(false);
            // The image loader takes a URI, so the file path gets the file scheme.
            getImageLoader().displayImage("file://" + path, selectImage, displayOptions);

            ImageView imgvCancel = (ImageView) slotView.findViewById(R.id.imgv_cancle);
            imgvCancel.setVisibility(View.VISIBLE);
            imgvCancel.setSelected(false);

            // Removing and then inserting at the same index replaces the entry and keeps the size.
            // The post-increment moves to the next slot: with 3 slots and index 2 it becomes 3 and
            // is clamped back to 2.
            selectedPaths.remove(currentIndex);
            selectedPaths.add(currentIndex++, path);

            //move to next
            if (currentIndex >= selectedPaths.size()) {
                currentIndex = selectedPaths.size() - 1;
            }

            // When the index was clamped, nextView is the slot just filled, so that slot ends
            // highlighted.
            View nextView = selectorLayout.getChildAt(currentIndex);
            selectImage = (ImageView) nextView.findViewById(R.id.album_select_image);
            nextView.findViewById(R.id.layout_image).setSelected(true);
            imgvCancel = (ImageView) nextView.findViewById(R.id.imgv_cancle);
            imgvCancel.setSelected(true);
        }
    }

    /**
     * Builds a numbered empty slot. Tapping its image goes to selectItem and tapping its cancel
     * mark goes to deselectItem; both find the slot by image identity, not by index.
     */
    private void addSlotView(int count) {

        View child = inflater.inflate(R.layout.album_select_item, null);

        ((TextView) child.findViewById(R.id.tv_num)).setText(String.valueOf(count));

        ImageView imagevSelect = (ImageView) child.findViewById(R.id.album_select_image);
        imagevSelect.setOnClickListener(new SelectSlotClickListener(this, imagevSelect));

        ImageView imagevCancel = (ImageView) child.findViewById(R.id.imgv_cancle);
        imagevCancel.setOnClickListener(new CancelSlotClickListener(this, imagevSelect));

        selectorLayout.addView(child);
    }

    /**
     * Finds the slot holding the given image, empties it, makes it the current slot, nulls its
     * path and removes the same index from the selection, so the next photo fills this slot.
     */
    void deselectItem(ImageView imagev_content) {
        try {
            for (int i = 0; i < selectorLayout.getChildCount(); i++) {
                View layout = selectorLayout.getChildAt(i);
                View v = layout.findViewById(R.id.album_select_image);
                if (v == imagev_content) {
                    ImageView imagev = (ImageView) v;
                    View sel = (View) imagev.getParent();
                    imagev.setImageDrawable(null);
                    sel.setSelected(true);

                    // The old slot's highlight and cancel mark are cleared so that only one slot
                    // stays marked.
                    if (currentIndex != i) {
                        View layout_old_select = selectorLayout.getChildAt(currentIndex);
                        View v_old_select = layout_old_select.findViewById(R.id.album_select_image);
                        View v_old = (View) v_old_select.getParent();
                        v_old.setSelected(false);

                        ImageView imgvCancel_old = (ImageView) layout_old_select.findViewById(R.id.imgv_cancle);
                        imgvCancel_old.setSelected(false);

                        currentIndex = i;
                    }

                    // The entry is replaced with null rather than removed, so the list stays the
                    // same length as the fixed slots.
                    selectedPaths.remove(i);
                    selectedPaths.add(i, null);

                    TextView tvNum = (TextView) layout.findViewById(R.id.tv_num);
                    tvNum.setVisibility(View.VISIBLE);
                    ImageView imgvCancel = (ImageView) layout.findViewById(R.id.imgv_cancle);
                    imgvCancel.setVisibility(View.INVISIBLE);
                    imgvCancel.setSelected(false);

                    selection.remove(i);
                    updateTipText();
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Clears the marks on the current slot, then makes the slot holding v current and marks it. If
     * v matches no slot, the old slot stays cleared and currentIndex does not change.
     */
    void selectItem(ImageView v) {
        try {
            View layout_old_select = selectorLayout.getChildAt(currentIndex);
            layout_old_select.findViewById(R.id.layout_image).setSelected(false);
            ImageView imgvCancel_old = (ImageView) layout_old_select.findViewById(R.id.imgv_cancle);
            imgvCancel_old.setSelected(false);

            for (int i = 0; i < selectorLayout.getChildCount(); i++) {
                View layout = selectorLayout.getChildAt(i);
                ImageView v_select = (ImageView) layout.findViewById(R.id.album_select_image);
                if (v_select == v) {
                    currentIndex = i;

                    View sel = (View) v.getParent();
                    sel.setSelected(true);
                    ImageView imgvCancel = (ImageView) layout.findViewById(R.id.imgv_cancle);
                    imgvCancel.setSelected(true);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OnSelectorClickListener; a failed cast is rethrown with a
            // message saying so.
            this.listener = (OnSelectorClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("onAttach Activity must implement OnSelectorClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for addSlotView and addPhotoSlot, which inflate slots outside onCreateView.
        this.inflater = getLayoutInflater(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (AlbumActivity.class.isInstance(getActivity())) {
            selection = ((AlbumActivity) getActivity()).getSelection();
            if (selection.getMaxCount() > 0) {
                // Fixed mode pre-fills one null per slot so that fillSlot can replace entries by
                // index.
                selectedPaths = new ArrayList<String>(selection.getMaxCount());
                for (int index = 0; index < selection.getMaxCount(); index++) {
                    selectedPaths.add(null);
                }
            } else {
                selectedPaths = new ArrayList<String>();
            }
            updateTipText();
        }

        rebuildSlots();
    }

    /**
     * Appends one numbered empty slot per max count (numbered 1 to max), fills them for the
     * current selection (unlimited mode appends a filled slot per photo), then highlights the
     * current slot.
     */
    private void rebuildSlots() {
        int total = selection.getMaxCount();

        // Old slots are removed first so that a reload does not add a second set.
        selectorLayout.removeAllViews();
        for (int index = 0; index < total; index++) {
            addEmptySlot(index + 1);
        }

        total = selection.getSelectedCount();
        if (total > 0) {
            for (int index = 0; index < total; index++) {
                String path = AlbumUtils.getPathFromUri(getActivity(), selection.getSelected(index));
                // Fixed mode fills the empty slots in turn, starting from currentIndex; unlimited
                // mode appends one filled slot per photo.
                if (selection.getMaxCount() > 0) {
                    fillSlot(path);
                } else {
                    addPhotoSlot(path);
                }
            }
        }

        // With no slot at currentIndex, for example unlimited mode with nothing picked, nothing is
        // highlighted.
        View ll = selectorLayout.getChildAt(currentIndex);
        if (ll != null) {
            ll.findViewById(R.id.layout_image).setSelected(true);
        }
        scrollView.invalidate();
    }

    private void scrollToLatest() {
        // Four or fewer picks need no scroll; otherwise the scroll is posted to the handler so it
        // runs after the current work.
        if (selection.getSelectedCount() <= 4) {
            return;
        }
        handler.post(new ScrollToEndRunnable(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectorLayout.removeAllViews();
        selectorLayout = null;
    }

    /**
     * Items with no path, or whose file is gone, are refused with the photo-deleted toast. Fixed
     * mode fills the current slot and puts the URI in that slot of the selection; unlimited mode
     * appends a slot and the URI.
     */
    public void selectPhoto(MediaItem item) {
        if (item == null || item.getPath() == null) {
            Toast.makeText(getActivity(), R.string.photo_deleted, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!new File(item.getPath()).exists()) {
            Toast.makeText(getActivity(), R.string.photo_deleted, Toast.LENGTH_SHORT).show();
            return;
        }

        if (selection.getMaxCount() > 0) {
            // The URI goes to the current index before fillSlot advances it, so the selection and
            // the slot share that index.
            selection.set(currentIndex, item.getUri());
            fillSlot(item.getPath());
        } else {
            // The slot and its path are added before the URI, keeping all three the same length.
            addPhotoSlot(item.getPath());
            selection.add(item.getUri());
        }

        scrollToLatest();
        updateTipText();
        scrollView.invalidate();
    }

    /**
     * Builds an unlimited-mode slot: no number, the thumbnail shown, the path appended and the
     * cancel mark shown. Its cancel mark removes the whole slot through RemoveSlotClickListener
     * instead of emptying it.
     */
    private void addPhotoSlot(String path) {
        View child = inflater.inflate(R.layout.album_select_item, null);

        TextView tvNum = (TextView) child.findViewById(R.id.tv_num);
        tvNum.setVisibility(View.GONE);

        ImageView imagevSelect = (ImageView) child.findViewById(R.id.album_select_image);
        getImageLoader().displayImage("file://" + path, imagevSelect, displayOptions);
        selectedPaths.add(path);
        imagevSelect.setOnClickListener(new SelectedThumbClickListener(this, imagevSelect));

        ImageView imagevCancel = (ImageView) child.findViewById(R.id.imgv_cancle);
        imagevCancel.setVisibility(View.VISIBLE);
        imagevCancel.setSelected(true);
        imagevCancel.setOnClickListener(new RemoveSlotClickListener(this, imagevSelect));

        selectorLayout.addView(child);
    }
}
