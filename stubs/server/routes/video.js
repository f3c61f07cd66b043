// api/video_detail: one video as the viewer sees it (VideoDetailResponse / TayVideoDetailModel.loadVideoDetail),
// computed from the shared state: the video, its uploader (with the viewer's follow), its channel (with the
// viewer's subscription and ownership), genres, reaction groups with counts, the viewer's own reaction,
// and the related list (with playlist_id: the other videos of that playlist, else the other published videos).
'use strict';
module.exports = (app, ctx) => {
  const { state } = ctx;
  const published = v => v.published !== false && (v.transcode_status || 'done') === 'done';
  const reactJson = (r, count) => r && {
    icon_id: r.id, name: r.name, image: r.image || '', description: r.name, count, react_count: count,
  };

  app.post('/api/video_detail', (req, res) => {
    const v = ctx.byId('videos', req.body.id);
    if (!v) return ctx.fail(res, 'video not found');
    const viewer = ctx.byId('users', req.body.user_id);
    const uploader = ctx.byId('users', v.uploader_id);
    const channel = v.channel_id ? ctx.byId('channels', v.channel_id) : null;
    const reacts = (state.reacts || []).filter(o => o.video_id === v.id);
    const mine = viewer && reacts.find(o => o.user_id === viewer.id);
    const groups = (state.reactions || []).map(r => reactJson(r, reacts.filter(o => o.react_id === r.id).length))
      .filter(g => g.count > 0).sort((a, b) => b.count - a.count);
    const playlist = Number(req.body.playlist_id) ? ctx.byId('playlists', req.body.playlist_id) : null;
    const related = playlist
      ? playlist.video_ids.map(id => ctx.byId('videos', id)).filter(o => o && o.id !== v.id)
      : (state.videos || []).filter(o => o.id !== v.id && published(o)
        && !(viewer && (state.hidden || []).some(h => h.user_id === viewer.id && h.video_id === o.id)));
    const following = !!viewer && (state.follows || []).some(f => f.follower_id === viewer.id && f.user_id === v.uploader_id);
    const subs = channel ? (state.subscriptions || []).filter(o => o.channel_id === channel.id) : [];
    const owner = !!channel && !!viewer && (channel.owner_id === viewer.id
      || (state.admins || []).some(a => a.channel_id === channel.id && a.user_id === viewer.id));
    v.view_count = (v.view_count || 0) + 1;
    ctx.ok(res, {
      video_detail: ctx.videoJson(v, viewer),
      video_uploader: ctx.userJson(uploader, { follow: String(following), follow_status: following }),
      channel: channel && {
        channel_id: channel.id, channel_name: channel.name, channel_profile: channel.profile_photo || '',
        channel_cover: channel.banner_photo || '', trusted_channel: channel.trusted || 'notrust',
        subscribe_count: subs.length, subscribe_status: !!viewer && subs.some(o => o.user_id === viewer.id),
        owner_status: owner ? 1 : 0,
      },
      genre: (v.genre_ids || []).map(id => ctx.byId('genres', id)).filter(Boolean)
        .map(g => ({ id: g.id, category_name: g.category_name || g.name })),
      react: groups,
      react_count: reacts.length,
      login_user_react: mine ? reactJson(ctx.byId('reactions', mine.react_id), 1) : null,
      recommend_videos: related.map(o => ctx.videoJson(o, viewer)),
    });
  });
};
