/*
 * Offers static subscribe and unsubscribe calls keyed by hotel code, some also by room code. Every
 * method body here is empty, so calling any of them has no effect.
 */
package gr.drarano.request.manager.other;

public class HotelSubscriber {

    public static void Subscribe(final String hotelCode) {

    }

    public static void Unsubscribe(final String hotelCode) {

    }

    public static void UnsubscribeFromRoom(final String hotelCode, final String roomCode) {

    }

    public static void SubscribeToRoom(final String hotelCode, final String roomCode) {

    }


    public static void SubscribeToAllVisibleRooms(final String hotelCode){

    }

    public static void UnsubscribeFromAllVisibleRooms(final String hotelCode){

    }

}
