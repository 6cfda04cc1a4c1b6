/*
 * Exposes a fixed placeholder string as read-only LiveData for a gallery screen; the value is set
 * once in the constructor and nothing here changes it.
 */
package ng.gov.nysc.nyscmobileapp11.ui.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public GalleryViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
