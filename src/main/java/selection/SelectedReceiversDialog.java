package selection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.drouter.api.Extend;
import com.telrolia.module_notification.R;
import com.telrolia.module_notification.receivers.ReceiverListActivity;
import com.telrolia.module_notification.receivers.ReceiversRemoveActivity;

import org.json.JSONObject;

import app.contacts3.ContactsRouter;
import base.BaseDialog2;
import router.Router2;

/**
 * 收件人列表页的更多操作：添加收件人（通讯录选择）或移除已选收件人，
 * 结果按 ReceiverListActivity.requestAddReceiver / requestDeleteReceiver 回到收件人列表页。
 */
public class SelectedReceiversDialog extends BaseDialog2 implements View.OnClickListener {

    public JSONObject data;

    public SelectedReceiversDialog setData(JSONObject data) {
        this.data = data;
        return this;
    }

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shown as a sheet at the bottom of the screen.
        setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.notification_dialog_selected_receivers, container, false);
        view.findViewById(R.id.tvAdd).setOnClickListener(this);
        view.findViewById(R.id.tvRemove).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // With no data both targets get "{}", so they always receive a JSON object string.
        String selected = (data == null ? new JSONObject() : data).toString();
        if (v.getId() == R.id.tvAdd) {
            Bundle bundle = new Bundle();
            bundle.putString("selected", selected);
            // The request code makes DRouter start for result from the activity, so the result
            // reaches the host activity, not this dialog.
            Router2.build(ContactsRouter.getInstance().getChoiceUrl()).putExtras(bundle)
                    .putExtra(Extend.START_ACTIVITY_REQUEST_CODE, ReceiverListActivity.requestAddReceiver).start(requireActivity());
        } else if (v.getId() == R.id.tvRemove) {
            Intent intent = new Intent(requireActivity(), ReceiversRemoveActivity.class);
            intent.putExtra("selected", selected);
            // Started from the activity rather than the fragment, so onActivityResult there sees
            // requestDeleteReceiver unchanged.
            requireActivity().startActivityForResult(intent, ReceiverListActivity.requestDeleteReceiver);
        }
        // Every button, Cancel included, ends here; the dialog closes after starting the next
        // page.
        dismiss();
    }
}
