/*
 * Shows a bottom-anchored dialog with a three-column grid of five voice presets. Tapping a tile
 * marks it selected, clears the previous tile and posts the tapped index on RxBus with event code
 * 209. The fragment must be built with a FragmentManager and opened through showDialog, which also
 * stores the Context the grid's layout manager needs. The preset list and the selected index live
 * on the instance, so they carry over when the view is recreated.
 */
package com.brarifen.user.fragment.audmesg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarifen.user.R;
import com.brarifen.user.adapter.normal.ChangeVoiceAdapter;
import com.brarifen.user.bean.nomal.ChangeVoiceBean;
import com.brarifen.user.event.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint flags fragments with non-default constructors; the suppression lets this one take a
 * FragmentManager.
 */
@SuppressLint("ValidFragment")
public class ChangeVoiceDialogFragment extends DialogFragment {

    public static final String TAG = "XMChangeVoiceDialogFragment";
    /**
     * Used only by showDialog to begin the show transaction; it is null when the no-argument
     * constructor is used.
     */
    private final FragmentManager fragmentManager;
    private View rootView;
    /**
     * Set by showDialog and read by the GridLayoutManager in onCreateView, so showDialog must run
     * before the view is created.
     */
    private Context context;
    private RecyclerView recyclerView;
    private Bundle arguments;
    /**
     * Held on the instance, so entries and their selected flags persist across recreated views.
     */
    private List<ChangeVoiceBean> voiceList = new ArrayList<>();
    /**
     * Index into voiceList of the marked tile; -1 means none has been tapped yet.
     */
    private int selectedPosition = -1;

    public ChangeVoiceDialogFragment() {
        this(null);
    }

    public ChangeVoiceDialogFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog window exists by then; it is
        // pinned to the bottom at full width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.pop_bottom);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_dialog_changevoice, container);
        recyclerView = rootView.findViewById(R.id.rv_changevoice);
        // The emptiness check stops a second onCreateView from appending the five presets again.
        if (voiceList.size() == 0) {
            // List order fixes the index posted on the bus: 0 is this first preset and 4 is the
            // last.
            voiceList.add(new ChangeVoiceBean("原声", R.mipmap.chat_phone_voice_original));
            voiceList.add(new ChangeVoiceBean("小女孩", R.mipmap.chat_phone_voice_girl));
            voiceList.add(new ChangeVoiceBean("小男孩", R.mipmap.chat_phone_voice_boy));
            voiceList.add(new ChangeVoiceBean("小老头", R.mipmap.chat_phone_voice_old));
            voiceList.add(new ChangeVoiceBean("空灵", R.mipmap.chat_phone_voice_empty));
        }
        final ChangeVoiceAdapter voiceAdapter = new ChangeVoiceAdapter();
        // With three columns the five presets form one row of three and one row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        voiceAdapter.bindToRecyclerView(recyclerView);
        voiceAdapter.setNewData(voiceList);
        voiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous item is cleared before the new one is marked, and both
                // positions are refreshed.
                if (selectedPosition >= 0) {
                    voiceAdapter.getData().get(selectedPosition).setSelect(false);
                    voiceAdapter.notifyItemChanged(selectedPosition);
                }
                voiceAdapter.getData().get(position).setSelect(true);
                selectedPosition = position;
                voiceAdapter.notifyItemChanged(position);

                // The posted value is the list index. For example, tapping the third tile posts 2,
                // and tapping it again posts 2 again.
                RxBus.getDefault().post(209, selectedPosition);
            }
        });

        return rootView;
    }

    public void showDialog(Context context) {
        this.context = context;
        // The transaction is committed by show, and TAG is the name under which the dialog is
        // added.
        show(this.fragmentManager.beginTransaction(), TAG);
    }
}
