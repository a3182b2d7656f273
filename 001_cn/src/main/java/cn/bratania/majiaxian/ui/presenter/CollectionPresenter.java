/*
 * Starts the collection requests for a CollectionView: loading a user's list, adding a favorite
 * and removing one. Each request is subscribed with its own subscriber, and every subscription is
 * kept in the shared subscriptions collection.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.CollectionView;

public class CollectionPresenter extends BasePresenter<CollectionView> {

    public void loadCollections(long userId) {
        subscriptions.add(dataManager.fetchCollection(userId).subscribe(
                new CollectionListSubscriber(this)));
    }

    public void collectItem(int collectionId) {
        subscriptions.add(dataManager.addFavorite(collectionId).subscribe(new CollectionAddSubscriber
                (this)));
    }

    public void uncollectItem(int collectionId) {
        subscriptions.add(dataManager.removeFavorite(collectionId).subscribe(new
                CollectionRemoveSubscriber
                (this)));
    }

}
