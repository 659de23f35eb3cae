package choicegroup;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;

import app.base.Destroyable;
import ui.ProgressView;

/**
 * Presenter of the person-or-group choice screen. The screen itself only hosts the two tabs, whose
 * fragments load their own data, so it has no requests of its own.
 */
public class ChoiceWithGroupPresenter extends BasePresenter<ProgressView, Destroyable> {

    @Override
    public Destroyable getModel() {
        // Builds a new Destroyable on every call, so no model state is shared between calls.
        return new Destroyable();
    }
}
