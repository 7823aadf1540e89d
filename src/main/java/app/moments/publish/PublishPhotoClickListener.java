package app.moments.publish;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.valleza.indin.module.moments.publish.CamPublishActivity;
import com.valleza.indin.module.photo.PhotoActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PublishPhotoClickListener implements View.OnClickListener {

    public final CamPublishActivity activity;

    public final ImageView imageView;

    public final int index;

    @Override
    public final void onClick(View it) {
        // Rebuilt on every tap, in the same order as uploadImageUris; the tapped image is found
        // again by its transition name, its uri, since the list reflects the images picked now.
        ArrayList<String> arrayList = new ArrayList();
        Iterator iterator = activity.uploadImageUris.iterator();

        while(iterator.hasNext()) {
            Uri uri = (Uri)iterator.next();
            arrayList.add(uri.toString());
        }

        int current = arrayList.indexOf(imageView.getTransitionName());
        PhotoActivity.Companion.startByScene(activity, imageView, arrayList, current >= 0 ? current : index);
    }

    public PublishPhotoClickListener(CamPublishActivity camPublishActivity, ImageView imageView, int index) {
        this.activity = camPublishActivity;
        this.imageView = imageView;
        this.index = index;
    }
}
