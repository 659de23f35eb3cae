package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.telrolia.module_contacts.R;

/**
 * 新建群组时输入群组名称的对话框；确定后把名称交给 OnDialogConfirmListener。
 */
public class CreateGroupDialog extends Dialog {

    public final OnDialogConfirmListener listener;

    public CreateGroupDialog(@NonNull Context context, OnDialogConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_dialog_create_group);
        final EditText groupNameView = findViewById(R.id.etGroupName);
        findViewById(R.id.btnCancelCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btnConfirmCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupName = groupNameView.getText().toString().trim();
                // 群组名称不能为空
                if (TextUtils.isEmpty(groupName)) {
                    groupNameView.setError(getContext().getString(R.string.contacts_group_name_hint));
                    return;
                }
                dismiss();
                listener.submitGroup(groupName);
            }
        });
    }

    public interface OnDialogConfirmListener {
        void submitGroup(String groupName);
    }
}
