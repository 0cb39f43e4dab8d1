/*
 * Abstract presenter tying PersonInfoView to the person-info contract model via BasePresenter.
 */
package app.contract;

import app.base.BasePresenter;
import com.zensatix.smart.mvp.contract.PersonInfoContract$Model;

public abstract class PersonInfoPresenter2 extends BasePresenter<PersonInfoView, PersonInfoContract$Model> {
}
